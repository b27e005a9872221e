/*
 * Shows StationPresenter rows in a RecyclerView and gives every row the one click handler passed
 * at construction. Submitted lists are diffed. Rows match by itemId and are rebound only when
 * presenter equality fails, which compares the wrapped Station.
 */
package app.station

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

public class StationAdapter(
    private val clickHandler: StationClickHandler,
) : ListAdapter<StationPresenter, StationViewHolder>(StationDiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder = StationViewHolder.Factory.create(parent)

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val presenter: StationPresenter = getItem(position)

        holder.bind(this.clickHandler, presenter)
    }

    public companion object StationDiffCallback : DiffUtil.ItemCallback<StationPresenter>() {
        /**
         * Equality includes isPlaying, so a change in play state counts as changed content.
         */
        override fun areContentsTheSame(oldItem: StationPresenter, newItem: StationPresenter): Boolean = oldItem == newItem

        /**
         * Same radio id and type means the same row; a changed playing state then rebinds that
         * row in place.
         */
        override fun areItemsTheSame(oldItem: StationPresenter, newItem: StationPresenter): Boolean = oldItem.itemId() == newItem.itemId()
    }
}
