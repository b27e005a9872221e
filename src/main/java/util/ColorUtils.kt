/*
 * Parses colour strings with a fallback and tells which lifecycle callbacks drive players; pick
 * parses only when fallback is an Int, and any other fallback is returned as given.
 */
package util

import android.graphics.Color
import android.os.Build

object ColorUtils {
    /** The colour a string such as "#1E3A5F" names, or fallback when it is missing or wrong. */
    @JvmStatic
    fun toColorOrDefault(color: String?, fallback: Int): Int =
        try {
            // Example: " #1E3A5F " is trimmed and parsed; "#12" makes parseColor throw
            // IllegalArgumentException and gives fallback.
            if (color.isNullOrBlank()) fallback else Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            fallback
        }

    /** A channel's colour where it gives one, else the theme's. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> pick(color: String?, fallback: T): T =
        if (fallback is Int) toColorOrDefault(color, fallback) as T else fallback

    /**
     * From Android 7 an activity stays visible in multi-window while paused, so players start in onStart and
     * stop in onStop rather than in onResume and onPause.
     */
    @JvmStatic
    fun usesStartStopPlayback(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.M
}
