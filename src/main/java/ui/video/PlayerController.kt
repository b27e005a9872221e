/*
 * Wraps one lazily built ExoPlayer per fragment and turns its events into PlaybackState reports
 * for a single listener. playUrl builds the player on first use and reuses it afterwards; stop
 * keeps it, while release frees it so that the next play builds a new one.
 */
package ui.video

import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import model.StreamItem
import playback.PlaybackState

/**
 * A fragment's video player. The ExoPlayer is made on the first play and dropped by release; its
 * states reach the listener as loading, playing, idle, or unknown on an error.
 */
class PlayerController(private val fragment: Fragment) {
    private var player: ExoPlayer? = null
    private var listener: PlaybackListener? = null

    private val events = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) = report()

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = report()

        override fun onPlayerError(error: PlaybackException) {
            // Reported with playWhenReady false, whatever the player's own setting.
            listener?.onPlaybackStateChanged(false, PlaybackState.UNKNOWN)
        }
    }

    fun setListener(listener: PlaybackListener?) {
        this.listener = listener
    }

    fun playStream(stream: StreamItem, autoPlay: Boolean) {
        stream.url?.let { playUrl(it, autoPlay) }
    }

    fun playUrl(url: String, autoPlay: Boolean) {
        // requireContext throws when the fragment is not attached, so the first play needs an
        // attached fragment.
        val player = player ?: ExoPlayer.Builder(fragment.requireContext()).build().also {
            it.addListener(events)
            player = it
        }
        player.setMediaItem(MediaItem.fromUri(url))
        // Set before prepare, so that with autoPlay playback begins as soon as the player is
        // ready.
        player.playWhenReady = autoPlay
        player.prepare()
    }

    /** The player the view shows, null before the first play. */
    fun currentPlayer(): Player? = player

    fun stop() {
        player?.stop()
    }

    fun release() {
        player?.let {
            it.removeListener(events)
            it.release()
        }
        player = null
    }

    /** An error was reported on its own: the idle state that follows it is not. */
    private fun report() {
        val player = player ?: return
        // While the player holds an error nothing is reported, so the UNKNOWN from onPlayerError
        // stands.
        if (player.playerError != null) return
        val state = when (player.playbackState) {
            Player.STATE_BUFFERING -> PlaybackState.LOADING
            // Example: ready with playWhenReady false, as after a pause, reports IDLE; buffering
            // reports LOADING whatever playWhenReady is.
            Player.STATE_READY -> if (player.playWhenReady) PlaybackState.PLAYING else PlaybackState.IDLE
            else -> PlaybackState.IDLE
        }
        listener?.onPlaybackStateChanged(player.playWhenReady, state)
    }
}
