/*
 * View holder for a contact row. On click it sends the bound presenter's value to the
 * InfoActionListener method that matches the presenter's type.
 */
package com.garbeno.abssstations.ui.component

import android.view.View
import com.garbeno.abssstations.component.BaseViewHolder
import com.garbeno.abssstations.component.ComponentData
import model.InfoItemType
import app.databinding.InfoContactBinding
import app.info.InfoActionListener

class InfoContactViewHolder(componentData: ComponentData) :
    BaseViewHolder<InfoContactBinding, InfoContactPresenter>(componentData),
    View.OnClickListener {

    private var listener: InfoActionListener? = null

    override fun onClick(v: View?) {
        // A click before any presenter has been bound does nothing.
        val contact = presenter ?: return

        when (contact.type) {
            InfoItemType.EMAIL -> listener?.sendEmail(contact.value)
            InfoItemType.PHONE -> listener?.dial(contact.value)
            // INFO_WEB and WEB both open the value as a URL. Types without a branch are ignored.
            InfoItemType.INFO_WEB,
            InfoItemType.WEB -> listener?.openUrl(contact.value)
            InfoItemType.WHATSAPP -> listener?.openWhatsApp(contact.value)
            else -> {}
        }
    }

    /**
     * Until a listener is set, clicks reach no listener and have no effect.
     */
    fun setListener(listener: InfoActionListener) {
        this.listener = listener
    }
}
