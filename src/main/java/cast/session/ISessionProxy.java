/*
 * Binder interface for the receiving side of a session. The other process reports start, resume,
 * update and end with a Bundle each, sets the connected flag, and reads elapsed time, version and
 * the wrapped session. SessionProxyStub decodes transactions into these calls.
 */
package cast.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract interface ISessionProxy extends IInterface {
    public abstract long getElapsedTime() throws RemoteException;

    public abstract IObjectWrapper getSession() throws RemoteException;

    public abstract int getVersion() throws RemoteException;

    public abstract void notifyEnd(Bundle bundle) throws RemoteException;

    public abstract void notifyResume(Bundle bundle) throws RemoteException;

    public abstract void notifyStart(Bundle bundle) throws RemoteException;

    public abstract void notifyUpdate(Bundle bundle) throws RemoteException;

    public abstract void setConnected(boolean connected) throws RemoteException;
}
