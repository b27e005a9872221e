package app.station

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.SessionOptions

public class StationViewHolder(private val binding: SessionOptions) : RecyclerView.ViewHolder(binding.root) {
    public fun bind(
        clickHandler: StationClickHandler,
        presenter: StationPresenter,
    ) {
        this.binding.setPresenter(presenter)
        this.binding.setHandler(clickHandler)
        // Forces binding now, so a recycled row never briefly shows the previous station.
        this.binding.executePendingBindings()
    }

    public companion object Factory {
        public fun create(parent: ViewGroup): StationViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)

            val binding: SessionOptions =
                SessionOptions.inflate(inflater, parent, false)

            return StationViewHolder(binding)
        }
    }
}
