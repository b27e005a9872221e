/*
 * Lets the host activity react to a stopped stream with its URL, a cast intent and a menu tap. The
 * fragment passed for orientation may be null.
 */
package navigation

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * What the main screens do for the navigator and the screens it shows.
 */
interface MenuCallbacks {
    fun onStreamStopped(url: String)

    /** Called with each fragment the navigator shows. */
    fun updateOrientation(fragment: Fragment?)

    fun onCastIntent(data: Intent)

    fun onMenuClicked()
}
