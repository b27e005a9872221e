/*
 * Stand-in for the Cast framework's session (Google Play services and a cast device are not on these
 * machines): a session with the device the stand-in offers, its media client, and its wrapper for the
 * binder layer (the real play-services ObjectWrapper).
 */
package cast.session;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public class CastSession {
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private boolean connected;

    public IObjectWrapper getWrapper() {
        return ObjectWrapper.wrap(this);
    }

    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }
}
