/*
 * Wraps one inflated station row. bind points its data binding at a presenter and a click handler,
 * and Factory inflates new rows for the adapter.
 */
package app.station

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.StationRowBaseBinding

public class StationViewHolder(private val binding: StationRowBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    public fun bind(
        clickHandler: StationClickHandler,
        presenter: StationPresenter,
    ) {
        this.binding.setPresenter(presenter)
        this.binding.setHandler(clickHandler)
        this.binding.executePendingBindings()
    }

    public companion object Factory {
        public fun create(parent: ViewGroup): StationViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)

            val binding: StationRowBaseBinding =
                StationRowBaseBinding.inflate(inflater, parent, false)

            return StationViewHolder(binding)
        }
    }
}
