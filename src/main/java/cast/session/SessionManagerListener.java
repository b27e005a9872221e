/*
 * Generic over the session type, so listeners receive the concrete session without casting.
 */
package cast.session;

/**
 * Lifecycle callbacks for a session of type T. Failure callbacks carry an error string or an int
 * code.
 */
public interface SessionManagerListener<T extends CastSession> {
    public void onSessionStarting(T session);

    public void onSessionStarted(T session, int reason);

    public void onSessionStartFailed(T session, String error);

    public void onSessionEnding(T session);

    /**
     * End callbacks carry an int named error, while start and resume failures carry a String.
     */
    public void onSessionEnded(T session, int error);

    public void onSessionEndFailed(T session, int error);

    public void onSessionResumed(T session, boolean wasSuspended);

    public void onSessionResumeFailed(T session, String error);

    public void onSessionSuspended(T session, int reason);
}
