/*
 * Fades views in and out, both over the same FADE_MS.
 */
package util

import android.view.View

private const val FADE_MS = 300L

/** Shows the view fading in from transparent. */
fun View.setVisibleFaded() {
    // A view already fully shown is left alone, so it does not flash from transparent.
    if (visibility == View.VISIBLE && alpha == 1f) return
    alpha = 0f
    visibility = View.VISIBLE
    // setListener(null) clears any listener left on the view's animator.
    animate().alpha(1f).setDuration(FADE_MS).setListener(null)
}

/** Fades the view in or out; it ends VISIBLE or GONE. */
fun View.setVisibleAnimated(visible: Boolean) {
    if (visible) {
        setVisibleFaded()
    } else {
        animate().alpha(0f).setDuration(FADE_MS).withEndAction { visibility = View.GONE }
    }
}
