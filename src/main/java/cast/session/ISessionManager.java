/*
 * Binder interface for a session manager. It starts and ends sessions from SessionOptions, adds
 * and removes ISessionManagerListener callbacks, sets two behavior flags, and reads the current
 * session, the cast context and the session count. SessionManagerProxy implements it by sending
 * each call as a numbered transaction.
 */
package cast.session;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract interface ISessionManager extends IInterface {
    public abstract void addListener(ISessionManagerListener listener) throws RemoteException;

    public abstract void endSession(SessionOptions options) throws RemoteException;

    public abstract IObjectWrapper getCastContext() throws RemoteException;

    public abstract IObjectWrapper getCurrentSession() throws RemoteException;

    public abstract int getSessionCount() throws RemoteException;

    public abstract void removeListener(ISessionManagerListener listener) throws RemoteException;

    public abstract void setBehavior(boolean enabled, boolean force) throws RemoteException;

    public abstract void startSession(SessionOptions options) throws RemoteException;
}
