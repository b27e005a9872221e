/*
 * Stand-in for the Cast framework's media client: it records what it is given to load, as the cast
 * device's status, and tells its callbacks that the status changed.
 */
package cast.session;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    /** Hears the device's media status. */
    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private final List<MediaLoadRequestData> loaded = new ArrayList<>();
    private MediaInfo mediaInfo;
    private boolean playing;

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * Returns nothing and updates the status at once; the real load returns a pending result, and
     * the status follows the device.
     */
    public void load(MediaLoadRequestData request) {
        loaded.add(request);
        mediaInfo = request.getMediaInfo();
        playing = Boolean.TRUE.equals(request.getAutoplay());
        statusUpdated();
    }

    public void stop() {
        mediaInfo = null;
        playing = false;
        statusUpdated();
    }

    /** What the device plays now, null when stopped. */
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Every load request, in order. */
    public List<MediaLoadRequestData> getLoaded() {
        return new ArrayList<>(loaded);
    }

    private void statusUpdated() {
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStatusUpdated();
        }
    }
}
