/*
 * Client-side ISession over an IBinder. Setters write one int and send it with zzc under
 * transactions 15 volume, 13 muted and 12 active. Queries send an empty parcel with zzb under
 * transactions 1 cast session, 5 connected, 6 resuming and 9 playing, decode the reply, then
 * recycle it.
 */
package cast.session;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.zza;
import com.google.android.gms.internal.cast.zzc;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionProxy extends zza implements ISession {
    SessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final void setVolumeLevel(int level) throws RemoteException {
        Parcel data = zza();
        // The int is written as given, with no range check on this side.
        data.writeInt(level);
        zzc(15, data);
    }

    @Override
    public final void setMuted(int muted) throws RemoteException {
        Parcel data = zza();
        data.writeInt(muted);
        zzc(13, data);
    }

    @Override
    public final void setActive(int active) throws RemoteException {
        Parcel data = zza();
        data.writeInt(active);
        zzc(12, data);
    }

    @Override
    public final boolean isConnected() throws RemoteException {
        Parcel reply = zzb(5, zza());
        // The boolean is decoded with zzc.zzg before recycle, because the reply must not be read
        // after it is recycled.
        boolean result = zzc.zzg(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isResuming() throws RemoteException {
        Parcel reply = zzb(6, zza());
        boolean result = zzc.zzg(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isPlaying() throws RemoteException {
        Parcel reply = zzb(9, zza());
        boolean result = zzc.zzg(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final IObjectWrapper getCastSession() throws RemoteException {
        Parcel reply = zzb(1, zza());
        // The reply binder becomes an IObjectWrapper before the parcel is recycled.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
