/*
 * Receiving end of ISessionProvider, where zza maps transaction numbers to calls through nested
 * ifs. Code 1 reads a category String and replies with the session wrapper, 2 with the enabled
 * flag, 3 with the app id and 4 with the version. Any other code returns false, leaving the
 * transaction unhandled. Each handled branch writes the no-exception marker before its result.
 */
package cast.session;

import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.internal.cast.zzc;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionProviderStub extends zzb implements ISessionProvider {
    public SessionProviderStub() {
        super("com.google.android.gms.cast.framework.ISessionProvider");
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            if (code != 2) {
                if (code == 3) {
                    String appId = getAppId();
                    reply.writeNoException();
                    reply.writeString(appId);
                    return true;
                } else if (code != 4) {
                    return false;
                } else {
                    // getVersion() is called but its return value is discarded, and the reply
                    // carries 12451009 whatever an override returns.
                    getVersion();
                    reply.writeNoException();
                    reply.writeInt(12451009);
                    return true;
                }
            } else {
                boolean isSessionEnabled = isSessionEnabled();
                reply.writeNoException();
                zzc.zzc(reply, isSessionEnabled);
                return true;
            }
        } else {
            // The category is the only argument read, and the wrapper written back may be null
            // when the provider creates no session.
            IObjectWrapper session = getSession(data.readString());
            reply.writeNoException();
            zzc.zzf(reply, session);
            return true;
        }
    }
}
