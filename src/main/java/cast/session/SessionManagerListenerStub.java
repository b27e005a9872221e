/*
 * Receiving end of ISessionManagerListener. zza gets a transaction number and its data Parcel,
 * reads the arguments in the order the sender wrote them, and calls the matching abstract
 * callback. It then writes a no-exception marker into the reply, followed by any result.
 * Subclasses supply only the callbacks. Returning true marks the transaction as handled, and false
 * leaves an unknown code unhandled.
 */
package cast.session;

import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.internal.cast.zzc;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionManagerListenerStub extends zzb implements ISessionManagerListener {
    public SessionManagerListenerStub() {
        super("com.google.android.gms.cast.framework.ISessionManagerListener");
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code map: 1 current session, 2 starting, 3 resume failed, 4 ended, 5 suspended, 6
        // started, 7 start failed, 8 resumed, 9 end failed, 10 ending, 11 version.
        switch (code) {
            case 1:
                IObjectWrapper currentSession = getCurrentSession();
                // The no-exception marker precedes the result, so the caller reads the exception
                // header first and then the wrapper.
                reply.writeNoException();
                zzc.zzf(reply, currentSession);
                break;
            case 2:
                onSessionStarting(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 3:
                // The binder is read before the String because Java evaluates arguments left to
                // right, so swapping the parameter order would misread the parcel.
                onSessionResumeFailed(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readString());
                reply.writeNoException();
                break;
            case 4:
                onSessionEnded(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                break;
            case 5:
                onSessionSuspended(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 6:
                onSessionStarted(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                break;
            case 7:
                onSessionStartFailed(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readString());
                reply.writeNoException();
                break;
            case 8:
                // The session binder is taken off the parcel first and the boolean after it,
                // matching the order in which the sender wrote them.
                IObjectWrapper session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                onSessionResumed(session, zzc.zzg(data));
                reply.writeNoException();
                break;
            case 9:
                onSessionEndFailed(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                break;
            case 10:
                // The int read here has no counterpart in SessionManagerListener.onSessionEnding.
                onSessionEnding(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                break;
            case 11:
                // getVersion() is invoked but its result is dropped, and the reply carries
                // 12451009 whatever an override returns.
                getVersion();
                reply.writeNoException();
                reply.writeInt(12451009);
                break;
            default:
                // Unknown codes fall through to false, so this stub consumes only codes 1 to 11.
                return false;
        }
        return true;
    }
}
