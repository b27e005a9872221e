/*
 * Passes the view and the image to the downloader that AppComponents provides.
 */
package util

import android.widget.ImageView
import app.attrs.AppComponents

/**
 * Shows a downloadable image in a view, through the app's image downloader.
 */
object IconLoader {
    @JvmStatic
    fun load(view: ImageView, image: DownloadableImage) = AppComponents.downloader().load(view, image)
}
