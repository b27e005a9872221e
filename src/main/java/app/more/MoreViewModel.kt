/*
 * Rebuilds the whole presenter list from the channel on each update and publishes it as LiveData.
 */
package app.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garbeno.abssstations.ui.component.MoreItemPresenter
import com.garbeno.peruredaleluya.R
import model.Channel

/**
 * The current channel's more items, in their order.
 */
class MoreViewModel : ViewModel() {
    private val items = MutableLiveData<List<MoreItemPresenter>>()

    fun getItems(): LiveData<List<MoreItemPresenter>> = items

    /**
     * sortedBy is stable, so items with the same order keep the channel's order. A channel with no
     * items publishes an empty list. Setting value needs the main thread.
     */
    fun updateItems(channel: Channel) {
        items.value = channel.moreItems.map { MoreItemPresenter(it, R.drawable.image_placeholder) }.sortedBy { it.order }
    }
}
