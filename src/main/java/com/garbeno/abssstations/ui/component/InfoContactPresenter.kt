/*
 * Presenter for a contact row holding an item type and its value. It maps phone, email and
 * WhatsApp types to icons and gives resource id 0 for any other type.
 */
package com.garbeno.abssstations.ui.component

import androidx.annotation.DrawableRes
import com.garbeno.abssstations.component.InfoPresenter
import com.garbeno.peruredaleluya.R
import model.InfoItemType

data class InfoContactPresenter(val type: InfoItemType, val value: String) : InfoPresenter {

    val imageResource: Int
        @DrawableRes get() = when (type) {
            InfoItemType.PHONE -> R.drawable.phone
            InfoItemType.EMAIL -> R.drawable.email
            InfoItemType.WHATSAPP -> R.drawable.ic_whatsapp
            else -> 0
        }

    /**
     * Derived from the data-class hashCode, so two presenters with equal type and value share an
     * item id.
     */
    override fun itemId(): Long = hashCode().toLong()
}
