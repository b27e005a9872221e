/*
 * Presenter that exposes a MoreItem's title, order and id. It also combines the item's image URL
 * with a placeholder drawable into a DownloadableImage.
 */
package com.garbeno.abssstations.ui.component

import androidx.annotation.DrawableRes
import com.garbeno.abssstations.component.InfoPresenter
import model.MoreItem
import util.DownloadableImage

data class MoreItemPresenter(val moreItem: MoreItem, @DrawableRes val placeholder: Int) : InfoPresenter {

    /**
     * Copied once at construction, unlike image and text, which read moreItem on every access.
     */
    val order: Int = moreItem.order

    /**
     * Builds a new DownloadableImage on each read.
     */
    val image: DownloadableImage
        get() = DownloadableImage(moreItem.imageUrl, placeholder)

    val text: String
        get() = moreItem.title

    override fun itemId(): Long = moreItem.id
}
