/*
 * Every method has an empty default, so an implementer overrides only what it needs; onPlay,
 * onStop and onLandscapeBack forward to the click methods unless overridden.
 */
package player

/**
 * Hears the video player's controls. A tap on play, stop or the landscape back button reaches
 * onPlayClick, onStopClick or onBackClick unless those are handled themselves.
 */
interface ControlsListener {
    fun onPlayClick() {}

    fun onStopClick() {}

    fun onBackClick() {}

    fun onVisibilityChanged(visible: Boolean) {}

    fun onFullscreenChanged(fullscreen: Boolean) {}

    fun onPlay() = onPlayClick()

    fun onStop() = onStopClick()

    fun onLandscapeBack() = onBackClick()
}
