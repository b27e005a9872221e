package cast.session;

import android.os.IInterface;

/**
 * Options of a session to start or end; crosses to the session manager as a binder.
 */
public interface SessionOptions extends IInterface {
}
