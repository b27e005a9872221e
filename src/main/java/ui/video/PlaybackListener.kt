/*
 * A fun interface, so a lambda can serve as the listener.
 */
package ui.video

import playback.PlaybackState

/**
 * Hears a video player's state; playWhenReady tells whether it plays once it can.
 */
fun interface PlaybackListener {
    fun onPlaybackStateChanged(playWhenReady: Boolean, state: PlaybackState)
}
