/*
 * Callbacks a session manager invokes as a session starts, resumes, is suspended and ends. Start
 * and resume failures carry a String, while end and end failure carry an int.
 * SessionManagerListenerStub decodes incoming transactions into these calls, so its transaction
 * numbers and argument order must match the sender's.
 */
package cast.session;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Remote listener for session manager events. Sessions arrive as IObjectWrapper. Here
 * onSessionEnding carries an int and onSessionSuspended carries none, unlike SessionManagerListener.
 */
public abstract interface ISessionManagerListener extends IInterface {
    public abstract IObjectWrapper getCurrentSession() throws RemoteException;

    /**
     * SessionManagerListenerStub calls this but writes a fixed constant into the reply, so the int
     * an implementation returns never reaches the remote caller.
     */
    public abstract int getVersion() throws RemoteException;

    public abstract void onSessionEndFailed(IObjectWrapper session, int error) throws RemoteException;

    public abstract void onSessionEnded(IObjectWrapper session, int error) throws RemoteException;

    public abstract void onSessionEnding(IObjectWrapper session, int reason) throws RemoteException;

    public abstract void onSessionResumeFailed(IObjectWrapper session, String error) throws RemoteException;

    public abstract void onSessionResumed(IObjectWrapper session, boolean wasSuspended) throws RemoteException;

    public abstract void onSessionStartFailed(IObjectWrapper session, String error) throws RemoteException;

    public abstract void onSessionStarted(IObjectWrapper session, int reason) throws RemoteException;

    public abstract void onSessionStarting(IObjectWrapper session) throws RemoteException;

    public abstract void onSessionSuspended(IObjectWrapper session) throws RemoteException;
}
