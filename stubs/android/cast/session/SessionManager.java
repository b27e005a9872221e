/*
 * Stand-in for the Cast framework's session manager: a session with the offered device starts when
 * the user picks it from the cast button, and its listeners hear the session start and end.
 */
package cast.session;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final CastContext castContext;
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession current;

    SessionManager(CastContext castContext) {
        this.castContext = castContext;
    }

    @SuppressWarnings("unchecked")
    public <T extends CastSession> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        if (listener != null) {
            listeners.add((SessionManagerListener<CastSession>) listener);
        }
    }

    public <T extends CastSession> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        listeners.remove(listener);
    }

    public CastSession getCurrentCastSession() {
        return current;
    }

    /** Starts a session with the offered device; false without a device. */
    public boolean startSession() {
        // Connects at once, with no intent and no wait on a device; the real startSession takes an
        // intent.
        if (castContext.getCastState() != CastContext.NOT_CONNECTED) {
            return false;
        }
        CastSession session = new CastSession();
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionStarting(session);
        }
        session.setConnected(true);
        current = session;
        castContext.castStateChanged();
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionStarted(session, 0);
        }
        return true;
    }

    public void endCurrentSession(boolean stopCasting) {
        CastSession session = current;
        if (session == null) {
            return;
        }
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionEnding(session);
        }
        RemoteMediaClient client = session.getRemoteMediaClient();
        if (stopCasting && client != null) {
            client.stop();
        }
        session.setConnected(false);
        current = null;
        castContext.castStateChanged();
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionEnded(session, 0);
        }
    }
}
