package cast.session;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface that hands out its session as an IObjectWrapper. Every call can fail with
 * RemoteException.
 */
public interface ISessionStateHolder extends IInterface {
    public IObjectWrapper getSession() throws RemoteException;
}
