/*
 * Stand-in for the Cast framework's context (Google Play services and a cast device are not on these
 * machines). It offers one cast device when the setting cast.device.available is true or the host
 * makes one available with setDeviceAvailable; cast states as the framework numbers them.
 */
package cast.session;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
    public static final int NO_DEVICES_AVAILABLE = 1;
    public static final int NOT_CONNECTED = 2;
    public static final int CONNECTED = 4;

    private static CastContext instance;

    private final List<CastStateListener> listeners = new ArrayList<>();
    private final SessionManager sessionManager = new SessionManager(this);
    private boolean deviceAvailable = Boolean.getBoolean("cast.device.available");

    /**
     * The context is ignored here; the real call reads the app's cast options through it.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            instance = new CastContext();
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void addCastStateListener(CastStateListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeCastStateListener(CastStateListener listener) {
        listeners.remove(listener);
    }

    public int getCastState() {
        if (!deviceAvailable) {
            return NO_DEVICES_AVAILABLE;
        }
        // This stub never reports CONNECTING (3); a session is connected as soon as it starts.
        return sessionManager.getCurrentCastSession() != null ? CONNECTED : NOT_CONNECTED;
    }

    /** The host's part: a cast device appears or goes away. */
    public void setDeviceAvailable(boolean available) {
        deviceAvailable = available;
        if (!available) {
            sessionManager.endCurrentSession(true);
        }
        castStateChanged();
    }

    void castStateChanged() {
        int state = getCastState();
        for (CastStateListener listener : new ArrayList<>(listeners)) {
            listener.onCastStateChanged(state);
        }
    }
}
