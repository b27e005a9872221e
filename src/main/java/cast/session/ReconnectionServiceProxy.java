/*
 * Client-side IReconnectionService that writes each call's arguments into a Parcel and sends it
 * over the wrapped IBinder under a fixed transaction number: 1 start, 2 reconnect with intent, 3
 * bind, 4 destroy. Calls that return a value go through zzb, read the reply, then recycle it.
 */
package cast.session;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.zza;
import com.google.android.gms.internal.cast.zzc;

public final class ReconnectionServiceProxy extends zza implements IReconnectionService {
    ReconnectionServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    @Override
    public final int reconnectWithIntent(Intent intent, int flags, int startId) throws RemoteException {
        Parcel data = zza();
        // The Intent is written before flags and startId, and the receiver must read them in this
        // same order.
        zzc.zzd(data, intent);
        data.writeInt(flags);
        data.writeInt(startId);
        Parcel reply = zzb(2, data);
        int result = reply.readInt();
        // The reply is read before it is recycled, because a recycled parcel must not be read
        // again.
        reply.recycle();
        return result;
    }

    @Override
    public final IBinder bindReconnection(Intent intent) throws RemoteException {
        Parcel data = zza();
        zzc.zzd(data, intent);
        Parcel reply = zzb(3, data);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }

    @Override
    public final void onDestroy() throws RemoteException {
        // No arguments are written and nothing is read back.
        zzc(4, zza());
    }

    @Override
    public final void startReconnection() throws RemoteException {
        zzc(1, zza());
    }
}
