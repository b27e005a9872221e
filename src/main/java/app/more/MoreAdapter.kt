/*
 * Keeps rows in step with each submitted list by diffing first on itemId and then on equality, and
 * binds each row to its presenter and to the listener.
 */
package app.more

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.garbeno.abssstations.component.BaseViewHolder
import com.garbeno.abssstations.ui.component.MoreItemPresenter
import com.garbeno.abssstations.ui.component.MoreItemViewHolder
import com.garbeno.peruredaleluya.R
import more.MoreItemListener

/**
 * The rows of the more list; a tap reaches the listener.
 */
class MoreAdapter(private val listener: MoreItemListener) : ListAdapter<MoreItemPresenter, MoreItemViewHolder>(DiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreItemViewHolder =
        BaseViewHolder.create(parent, R.layout.item_more, MoreItemViewHolder::class.java)

    override fun onBindViewHolder(holder: MoreItemViewHolder, position: Int) {
        holder.bind(getItem(position))
        // Set on every bind, so recycled holders always carry this adapter's listener.
        holder.setListener(listener)
    }

    object DiffCallback : DiffUtil.ItemCallback<MoreItemPresenter>() {
        /**
         * The same itemId means the same row even if its content changed; equals then decides
         * whether the row is rebound. For example, an edited title with an unchanged id rebinds
         * the row in place.
         */
        override fun areItemsTheSame(oldItem: MoreItemPresenter, newItem: MoreItemPresenter) = oldItem.itemId() == newItem.itemId()

        override fun areContentsTheSame(oldItem: MoreItemPresenter, newItem: MoreItemPresenter) = oldItem == newItem
    }
}
