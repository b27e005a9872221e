/*
 * Binder interface a remote caller uses to ask a provider for its app id, its version, whether
 * sessions are enabled, and a session for a category as an IObjectWrapper.
 */
package cast.session;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract interface ISessionProvider extends IInterface {
    public abstract String getAppId() throws RemoteException;

    public abstract IObjectWrapper getSession(String category) throws RemoteException;

    public abstract int getVersion() throws RemoteException;

    public abstract boolean isSessionEnabled() throws RemoteException;
}
