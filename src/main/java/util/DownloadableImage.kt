/*
 * A data class, so two images are equal when both address and placeholder match.
 */
package util

import androidx.annotation.DrawableRes
import com.garbeno.domain.data.remote.APIService

/**
 * An image to download from url, with the drawable shown until it arrives (0 for none).
 */
data class DownloadableImage(val url: String?, @DrawableRes val placeholder: Int) {
    /**
     * resolve: "images/radio1.png" or "/images/radio1.png" becomes APIService.baseUrl followed by
     * "images/radio1.png"; anything containing "://" is returned unchanged.
     */
    companion object {
        /** An absolute image address; a relative one is taken from the backend. */
        @JvmStatic
        fun resolve(url: String): String =
            if (url.contains("://")) url else APIService.baseUrl + url.trimStart('/')
    }
}
