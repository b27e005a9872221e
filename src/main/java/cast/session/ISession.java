/*
 * Binder interface for one session. It reads connection, resume and playback state, returns the
 * cast session as an IObjectWrapper, and sets active, muted and volume level as ints.
 * Stub.asInterface gives null for a null binder, the in-process ISession when queryLocalInterface
 * finds one, and otherwise a SessionProxy around the binder.
 */
package cast.session;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface ISession extends IInterface {
    public IObjectWrapper getCastSession() throws RemoteException;

    public boolean isConnected() throws RemoteException;

    public boolean isPlaying() throws RemoteException;

    public boolean isResuming() throws RemoteException;

    public void setActive(int active) throws RemoteException;

    public void setMuted(int muted) throws RemoteException;

    public void setVolumeLevel(int level) throws RemoteException;

    public static abstract class Stub extends zzb implements ISession {
        public static ISession asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The descriptor must match the literal given to the superclass in the Stub
            // constructor below, or the in-process lookup cannot find the local object.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
            if (local instanceof ISession) {
                return (ISession) local;
            }
            return new SessionProxy(binder);
        }

        protected Stub() {
            super("com.google.android.gms.cast.framework.ISession");
        }
    }
}
