/*
 * Receiving end of ISessionProxy. zza switches on the transaction number, decodes a Bundle, a
 * boolean or nothing from the data parcel, and calls the matching abstract method. It then writes
 * a no-exception marker followed by any result. The codes are 1 session, 2 resume, 3 end, 4
 * connected flag, 5 elapsed time, 6 version, 7 start and 8 update. Unknown codes return false.
 */
package cast.session;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.internal.cast.zzc;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionProxyStub extends zzb implements ISessionProxy {
    public SessionProxyStub() {
        super("com.google.android.gms.cast.framework.ISessionProxy");
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                IObjectWrapper session = getSession();
                reply.writeNoException();
                zzc.zzf(reply, session);
                break;
            case 2:
                // Resume, end, start and update each read their Bundle through zzc.zza with
                // Bundle.CREATOR, so a change to how the sender writes one Bundle applies to all
                // four.
                notifyResume((Bundle) zzc.zza(data, Bundle.CREATOR));
                reply.writeNoException();
                break;
            case 3:
                notifyEnd((Bundle) zzc.zza(data, Bundle.CREATOR));
                reply.writeNoException();
                break;
            case 4:
                // The connected flag is the only argument read and is decoded with zzc.zzg.
                setConnected(zzc.zzg(data));
                reply.writeNoException();
                break;
            case 5:
                long elapsedTime = getElapsedTime();
                reply.writeNoException();
                // Elapsed time goes back as a long, written after the no-exception marker.
                reply.writeLong(elapsedTime);
                break;
            case 6:
                // getVersion() is called but its result is dropped, and the reply carries 12451009
                // whatever an override returns.
                getVersion();
                reply.writeNoException();
                reply.writeInt(12451009);
                break;
            case 7:
                notifyStart((Bundle) zzc.zza(data, Bundle.CREATOR));
                reply.writeNoException();
                break;
            case 8:
                notifyUpdate((Bundle) zzc.zza(data, Bundle.CREATOR));
                reply.writeNoException();
                break;
            default:
                return false;
        }
        return true;
    }
}
