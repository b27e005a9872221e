package cast.session;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.t_2;
import com.google.android.gms.internal.cast.v0_2;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Client proxy for ISessionManager using codes 1 to 8. Each code must match the remote stub.
 */
public final class SessionManagerProxy extends t_2 implements ISessionManager {
    SessionManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ISessionManager");
    }

    @Override
    public final IObjectWrapper getCastContext() throws RemoteException {
        // Codes 7 and 1 both return a wrapper. Swapping them silently returns the wrong object
        // rather than failing.
        Parcel reply = m3(7, G());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper getCurrentSession() throws RemoteException {
        Parcel reply = m3(1, G());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final int getSessionCount() throws RemoteException {
        // The count is read as a plain int, with no bounds check on this side.
        Parcel reply = m3(8, G());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final void setBehavior(boolean enabled, boolean force) throws RemoteException {
        Parcel data = G();
        v0_2.a(data, enabled);
        v0_2.a(data, force);
        n3(6, data);
    }

    @Override
    public final void startSession(SessionOptions options) throws RemoteException {
        // startSession and endSession use the same payload layout and differ only in code, 5
        // versus 4.
        Parcel data = G();
        v0_2.c(data, options);
        n3(5, data);
    }

    @Override
    public final void addListener(ISessionManagerListener listener) throws RemoteException {
        // addListener and removeListener differ only in code, 2 versus 3. The listener is written
        // the same way in both.
        Parcel data = G();
        v0_2.c(data, listener);
        n3(2, data);
    }

    @Override
    public final void endSession(SessionOptions options) throws RemoteException {
        Parcel data = G();
        v0_2.c(data, options);
        n3(4, data);
    }

    @Override
    public final void removeListener(ISessionManagerListener listener) throws RemoteException {
        Parcel data = G();
        v0_2.c(data, listener);
        n3(3, data);
    }
}
