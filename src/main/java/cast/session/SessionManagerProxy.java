/*
 * Client-side ISessionManager over an IBinder. Each method takes a Parcel from zza(), writes its
 * arguments and sends it under a fixed transaction number. Queries use zzb and read the reply
 * before recycling it, while commands use zzc and read nothing back. The numbers are 1 current
 * session, 2 add listener, 3 remove listener, 4 end session, 5 start session, 6 set behavior, 7
 * cast context and 8 session count.
 */
package cast.session;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.zza;
import com.google.android.gms.internal.cast.zzc;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionManagerProxy extends zza implements ISessionManager {
    SessionManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISessionManager");
    }

    @Override
    public final IObjectWrapper getCastContext() throws RemoteException {
        Parcel reply = zzb(7, zza());
        // The binder is turned into an IObjectWrapper before recycle, since the reply cannot be
        // read once recycled.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper getCurrentSession() throws RemoteException {
        Parcel reply = zzb(1, zza());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final int getSessionCount() throws RemoteException {
        Parcel reply = zzb(8, zza());
        // The count is read as a single int from the reply, with no other fields expected before
        // it.
        int count = reply.readInt();
        reply.recycle();
        return count;
    }

    @Override
    public final void setBehavior(boolean enabled, boolean force) throws RemoteException {
        Parcel data = zza();
        // enabled is written before force, and the receiver reads them in that order, so swapping
        // the two calls would swap their meaning.
        zzc.zzc(data, enabled);
        zzc.zzc(data, force);
        zzc(6, data);
    }

    @Override
    public final void startSession(SessionOptions options) throws RemoteException {
        Parcel data = zza();
        // startSession and endSession write the options the same way and differ only in
        // transaction number, 5 versus 4.
        zzc.zzf(data, options);
        zzc(5, data);
    }

    @Override
    public final void addListener(ISessionManagerListener listener) throws RemoteException {
        Parcel data = zza();
        // addListener and removeListener write the listener identically and differ only in
        // transaction number, 2 versus 3.
        zzc.zzf(data, listener);
        zzc(2, data);
    }

    @Override
    public final void endSession(SessionOptions options) throws RemoteException {
        Parcel data = zza();
        zzc.zzf(data, options);
        zzc(4, data);
    }

    @Override
    public final void removeListener(ISessionManagerListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzf(data, listener);
        zzc(3, data);
    }
}
