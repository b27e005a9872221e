/*
 * View holder for a more-item row. On click it passes the bound MoreItem to the MoreItemListener
 * given through setListener.
 */
package com.garbeno.abssstations.ui.component

import android.view.View
import com.garbeno.abssstations.component.BaseViewHolder
import com.garbeno.abssstations.component.ComponentData
import app.databinding.MoreItemBaseBinding
import more.MoreItemListener

class MoreItemViewHolder(componentData: ComponentData) :
    BaseViewHolder<MoreItemBaseBinding, MoreItemPresenter>(componentData),
    View.OnClickListener {

    private var listener: MoreItemListener? = null

    override fun onClick(v: View?) {
        // A click does nothing if no presenter has been bound yet or no listener has been set.
        val item = presenter ?: return

        // Passes the underlying MoreItem itself, not the presenter, to the listener.
        listener?.onMoreItemClicked(item.moreItem)
    }

    fun setListener(listener: MoreItemListener) {
        this.listener = listener
    }
}
