/*
 * Wraps a Context and reads each string from resources on every call, with nothing cached.
 * showTitle changes the title only when the context is an Activity, and does nothing otherwise.
 */
package base

import android.app.Activity
import android.content.Context
import com.garbeno.peruredaleluya.R

/**
 * The texts the screens show the user, in the app's language.
 */
class Messages(private val context: Context) {
    /**
     * A getter, not a stored value: it is read anew on each access.
     */
    val loadingMessage: String
        get() = context.getString(R.string.loading_message)

    fun noNetworkMessage(): String = context.getString(R.string.no_network_message)

    fun errorMessage(): String = context.getString(R.string.something_went_wrong_string)

    fun playbackErrorMessage(): String = context.getString(R.string.playback_error_message)

    fun chooserTitle(): String = context.getString(R.string.chooser_title)

    /** Shows the name, trimmed, as the screen's title. */
    fun showTitle(name: String) {
        (context as? Activity)?.title = name.trim()
    }
}
