/*
 * The host's audio output device (Robolectric is this machine's Android host). Robolectric's AudioTrack
 * has played whatever was written the moment it is written; this one plays in real time, as a device
 * does, so that a player keeps a live stream's pace. Set for every run in robolectric.properties.
 */
package host;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;

@Implements(AudioTrack.class)
public class RealTimeAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    private long playedNanos;
    private long playingSince;

    @Override
    @Implementation
    protected void play() {
        super.play();
        if (playingSince == 0) {
            playingSince = System.nanoTime();
        }
    }

    @Implementation
    protected void pause() {
        playedNanos = playedNanos();
        playingSince = 0;
        Shadow.directlyOn(track, AudioTrack.class, "pause");
    }

    @Override
    @Implementation
    protected void flush() {
        super.flush();
        playedNanos = 0;
        if (playingSince != 0) {
            playingSince = System.nanoTime();
        }
    }

    /** What has been played by now, never more than was written. */
    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        // Frames follow wall-clock time at the track's rate, e.g. 1.5 s at 44100 Hz gives 66150,
        // capped at frames written; a device counts the frames it has actually rendered.
        long frames = playedNanos() * track.getSampleRate() / 1_000_000_000L;
        return (int) Math.min(super.getPlaybackHeadPosition(), frames);
    }

    private long playedNanos() {
        return playedNanos + (playingSince == 0 ? 0 : System.nanoTime() - playingSince);
    }
}
