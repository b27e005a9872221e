/*
 * Opens the url with ACTION_VIEW. When no installed app can take it, a short toast is shown
 * instead of a crash.
 */
package app.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.garbeno.peruredaleluya.R

/**
 * Opens links in the apps that take them.
 */
object ActivityHelper {
    fun openExternal(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.something_went_wrong_string, Toast.LENGTH_SHORT).show()
        }
    }
}
