/*
 * Presenter that pairs a downloadable image with a color int for an image row.
 */
package com.garbeno.abssstations.ui.component

import androidx.annotation.ColorInt
import com.garbeno.abssstations.component.InfoPresenter
import util.DownloadableImage

data class InfoImagePresenter(val image: DownloadableImage, @ColorInt val color: Int) : InfoPresenter {

    /**
     * Only the image's hash is used, so presenters that differ only in color share an item id.
     */
    override fun itemId(): Long = image.hashCode().toLong()
}
