/*
 * Reads colours and the app name from resources through the given context; the application id and
 * the default radio id are fixed constants.
 */
package util

import android.content.Context
import androidx.core.content.ContextCompat
import com.garbeno.peruredaleluya.R

/**
 * The app's fixed settings: its backend application id, the radio shown first, its colours and name.
 */
class AppConfigs(private val context: Context) {
    /**
     * ContextCompat.getColor resolves the colour for this context, so pass the context whose theme
     * should apply.
     */
    fun defaultColor(): Int = ContextCompat.getColor(context, R.color.background)

    fun fallbackColor(): Int = ContextCompat.getColor(context, R.color.image_background)

    /** The drawable an info image shows until it is downloaded. */
    fun imagePlaceholder(): Int = R.drawable.image_placeholder

    fun appName(): String = context.getString(R.string.app_name)

    companion object {
        /** The application whose channels the backend serves. */
        const val APP_ID = 1L

        @JvmStatic
        fun defaultRadioId(): Long = 1L
    }
}
