package cast.session;

import android.os.IInterface;
import android.os.RemoteException;
import wrapper.ObjectWrapper;

/**
 * Binder interface that hands out its session as an ObjectWrapper. Every call can fail with
 * RemoteException.
 */
public interface ISessionStateHolder extends IInterface {
    public ObjectWrapper getSession() throws RemoteException;
}
