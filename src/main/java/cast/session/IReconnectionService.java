/*
 * Binder interface for a reconnection service, with calls to start reconnecting, reconnect from an
 * Intent with flags and a start id, bind with an Intent, and destroy. Its nested Stub turns an
 * IBinder into an IReconnectionService. A null binder gives null, an in-process
 * IReconnectionService is returned directly, and any other binder is wrapped in a
 * ReconnectionServiceProxy.
 */
package cast.session;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.zzb;

public abstract interface IReconnectionService extends IInterface {
    public abstract IBinder bindReconnection(Intent intent) throws RemoteException;

    public abstract void onDestroy() throws RemoteException;

    public abstract int reconnectWithIntent(Intent intent, int flags, int startId) throws RemoteException;

    public abstract void startReconnection() throws RemoteException;

    public static abstract class Stub extends zzb implements IReconnectionService {
        public static IReconnectionService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The lookup uses the same descriptor literal that the Stub constructor passes to its
            // superclass, so change both together.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.cast.framework.IReconnectionService");
            if (local instanceof IReconnectionService) {
                return (IReconnectionService) local;
            }
            return new ReconnectionServiceProxy(binder);
        }

        protected Stub() {
            super("com.google.android.gms.cast.framework.IReconnectionService");
        }
    }
}
