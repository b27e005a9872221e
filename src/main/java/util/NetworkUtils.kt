/*
 * Both entry points end in the Context extension, which answers false without a context, a
 * connectivity service or an active network.
 */
package util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network.
 */
object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = context?.isConnected() == true

    @JvmStatic
    fun isConnected(context: Context): Boolean = context.isConnected()
}

/**
 * activeNetworkInfo is deprecated, hence the suppression.
 */
@Suppress("DEPRECATION")
fun Context.isConnected(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return manager?.activeNetworkInfo?.isConnected == true
}
