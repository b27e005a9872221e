/*
 * Sets the keep-screen-on window flag and posts a runnable on the decor view that clears it once
 * the timeout has passed.
 */
package util

import android.app.Activity
import android.view.WindowManager

/**
 * Keeps the activity's screen on while started, for at most hours and minutes, so that a
 * forgotten player does not hold the screen on for good.
 */
class ScreenKeeper(private val activity: Activity, hours: Int, minutes: Int) {
    /**
     * Long arithmetic: 1 hour and 30 minutes give (60 + 30) × 60,000 = 5,400,000 ms.
     */
    private val timeoutMs = (hours * 60L + minutes) * 60_000L
    private val release = Runnable { stop() }

    fun start() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity.window.decorView.apply {
            // Removing first makes a repeated start restart the timeout, instead of leaving an
            // earlier one to fire.
            removeCallbacks(release)
            postDelayed(release, timeoutMs)
        }
    }

    fun stop() {
        activity.window.decorView.removeCallbacks(release)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
