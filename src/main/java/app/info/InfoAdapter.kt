/*
 * Shows a list of info presenters in a RecyclerView, picking one of three row layouts by presenter
 * type. getItemViewType maps each item's class to an int, onCreateViewHolder inflates the layout
 * for that int, and onBindViewHolder casts holder and item back by the same int, so the three
 * methods must agree on the numbers. Only contact rows receive the listener passed to the
 * constructor. List updates are diffed through DiffCallback.
 */
package app.info

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garbeno.abssstations.component.BaseViewHolder
import com.garbeno.abssstations.component.InfoPresenter
import com.garbeno.abssstations.ui.component.InfoContactPresenter
import com.garbeno.abssstations.ui.component.InfoContactViewHolder
import com.garbeno.abssstations.ui.component.InfoImagePresenter
import com.garbeno.abssstations.ui.component.InfoImageViewHolder
import com.garbeno.abssstations.ui.component.InfoTextViewPresenter
import com.garbeno.abssstations.ui.component.InfoTextViewViewHolder
import com.garbeno.peruredaleluya.R

class InfoAdapter(private val clickListener: InfoActionListener) :
    ListAdapter<InfoPresenter, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Image presenters get type 0 and contact presenters get 1. Every other presenter falls to 3,
     * which the text row handles.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {

        is InfoImagePresenter -> 0

        is InfoContactPresenter -> 1

        else -> 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =

        getItem(position).run item@{
            // The holder's view type is used instead of re-testing the item, and it matches
            // because onCreateViewHolder built the holder for the same number.
            when (holder.itemViewType) {

                0 -> (holder as InfoImageViewHolder).bind(this as InfoImagePresenter)

                1 -> (holder as InfoContactViewHolder).run {

                    bind(this@item as InfoContactPresenter)

                    // Contact rows forward taps to the listener given to the adapter, which
                    // InfoFragment supplies as itself.
                    setListener(clickListener)
                }

                else -> (holder as InfoTextViewViewHolder)
                    .bind(this as InfoTextViewPresenter)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {

        0 -> BaseViewHolder.create(parent, R.layout.item_info_image, InfoImageViewHolder::class.java)

        1 -> BaseViewHolder.create(parent, R.layout.item_info_contact, InfoContactViewHolder::class.java)

        else -> BaseViewHolder.create(parent, R.layout.info_text_view, InfoTextViewViewHolder::class.java)
    }

    object DiffCallback : DiffUtil.ItemCallback<InfoPresenter>() {

        override fun areItemsTheSame(
            oldItem: InfoPresenter,
            newItem: InfoPresenter
        ): Boolean {
            // Rows count as the same item when itemId() matches. DiffUtil can then update a
            // changed row in place instead of removing it and inserting a new one.
            return oldItem.itemId() == newItem.itemId()
        }

        override fun areContentsTheSame(
            oldItem: InfoPresenter,
            newItem: InfoPresenter
        ): Boolean {
            // Called only for pairs whose ids already match. Equal presenters let DiffUtil skip
            // rebinding that row.
            return oldItem == newItem
        }

    }
}
