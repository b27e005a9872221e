/*
 * Stand-in for the Cast framework's session (Google Play services, which these machines lack):
 * hands itself across a binder wrapped in the real play-services ObjectWrapper.
 */
package cast.session;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public class CastSession {
    public IObjectWrapper getWrapper() {
        return ObjectWrapper.wrap(this);
    }
}
