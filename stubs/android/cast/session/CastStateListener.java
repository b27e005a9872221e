/*
 * Stand-in for the Cast framework's cast-state listener.
 */
package cast.session;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
