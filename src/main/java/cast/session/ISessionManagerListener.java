package cast.session;

import android.os.IInterface;
import android.os.RemoteException;
import wrapper.ObjectWrapper;

/**
 * Remote listener for session manager events. Sessions arrive as ObjectWrapper. Here
 * onSessionEnding carries an int and onSessionSuspended carries none, unlike SessionListener.
 */
public abstract interface ISessionManagerListener extends IInterface {
    public abstract ObjectWrapper getCurrentSession() throws RemoteException;

    /**
     * SessionManagerListenerStub answers version requests with a constant, not with this method's
     * result.
     */
    public abstract int getVersion() throws RemoteException;

    public abstract void onSessionEndFailed(ObjectWrapper session, int error) throws RemoteException;

    public abstract void onSessionEnded(ObjectWrapper session, int error) throws RemoteException;

    public abstract void onSessionEnding(ObjectWrapper session, int reason) throws RemoteException;

    public abstract void onSessionResumeFailed(ObjectWrapper session, String error) throws RemoteException;

    public abstract void onSessionResumed(ObjectWrapper session, boolean wasSuspended) throws RemoteException;

    public abstract void onSessionStartFailed(ObjectWrapper session, String error) throws RemoteException;

    public abstract void onSessionStarted(ObjectWrapper session, int reason) throws RemoteException;

    public abstract void onSessionStarting(ObjectWrapper session) throws RemoteException;

    public abstract void onSessionSuspended(ObjectWrapper session) throws RemoteException;
}
