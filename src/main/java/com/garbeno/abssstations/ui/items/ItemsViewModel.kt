/*
 * Loads the channels once at creation, then keeps the chosen one in current. appViews,
 * backgroundColor and topViewPresenter are derived from current on each change, and every change
 * of channel also goes to the playback controller. select makes a channel current and raises
 * restart, which stays true until restartDone. chosenMoreItem hands each chosen item to a screen
 * once.
 */
package com.garbeno.abssstations.ui.items

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.attrs.AppComponents
import com.garbeno.abssstations.view.TopBarPresenterData
import kotlinx.coroutines.launch
import model.AppView
import model.Channel
import model.MoreItem
import playback.PlaybackSource
import util.ColorUtils
import util.DownloadableImage

/**
 * The main screen's shared state: the channels, the current one and what the screens show of it.
 * Starts with radioId as the current channel, or the first channel when there is none with that id.
 */
class ItemsViewModel(private val radioId: Long, private val components: AppComponents.Companion) : ViewModel() {
    private val theme = Theme()
    private val allRadios = MutableLiveData<List<Channel>>()
    private val current = MutableLiveData<Channel>()
    private val moreItem = OneShot<MoreItem>()
    /**
     * True while a restart has been asked for and not yet done; it starts false.
     */
    private val restart = MutableLiveData(false)
    /**
     * Starts as LOCAL. Callers change it through playbackSource(), which exposes it as mutable.
     */
    private val source = MutableLiveData(PlaybackSource.LOCAL)
    /**
     * Derived values are computed only while observed and only once current holds a channel, so
     * nothing is emitted before loading ends.
     */
    private val appViews: LiveData<List<AppView>> = Transformations.map(current) { it.appViews }
    private val backgroundColor: LiveData<Int> =
        Transformations.map(current) { ColorUtils.toColorOrDefault(it.color(), theme.primaryColor()) }
    private val topViewPresenter: LiveData<TopBarPresenterData> = Transformations.map(current) {
        TopBarPresenterData(it.name, it.title, DownloadableImage(it.imageUrl, theme.imagePlaceholder()))
    }

    /**
     * Read-only views of the same data. currentChannel and selectedChannel are both current
     * itself.
     */
    val radios: LiveData<List<Channel>> = allRadios
    val currentChannel: LiveData<Channel> = current
    val selectedChannel: LiveData<Channel> = current

    init {
        viewModelScope.launch {
            // A failed lookup becomes an empty list, not an error.
            val radios = components.radiosRepository().findAll(false).getOrNull().orEmpty()
            allRadios.value = radios
            // Example: radioId 7 with channels 3 and 5 picks channel 3. With no channels, null is
            // passed on.
            setCurrent(radios.firstOrNull { it.id == radioId } ?: radios.firstOrNull())
        }
    }

    private fun setCurrent(channel: Channel?) {
        // The controller is told even when the channel is null.
        components.playbackController().setChannel(channel)
        // A null channel leaves current unchanged, so its observers hear nothing.
        channel?.let { current.value = it }
    }

    fun currentChannel(): LiveData<Channel> = current

    fun channel(): LiveData<Channel> = current

    fun appViews(): LiveData<List<AppView>> = appViews

    /** The more item last chosen. */
    fun chosenMoreItem(): LiveData<MoreItem> = moreItem

    fun selectMoreItem(item: MoreItem) {
        moreItem.value = item
    }

    fun theme(): Theme = theme

    fun getBackgroundColor(): LiveData<Int> = backgroundColor

    fun getTopViewPresenter(): LiveData<TopBarPresenterData> = topViewPresenter

    fun playbackSource(): MutableLiveData<PlaybackSource> = source

    /** Makes the radio current and asks for its stream to be (re)started. */
    fun select(radioId: Long) {
        // Returns without a restart when the list has not loaded yet or the id is unknown.
        val channel = allRadios.value?.firstOrNull { it.id == radioId } ?: return
        // Choosing the current channel again skips setCurrent but still asks for a restart.
        if (channel.id != current.value?.id) setCurrent(channel)
        // Stays true until restartDone, so an observer that subscribes later still sees the
        // request.
        restart.value = true
    }

    /** Stops the audio stream. */
    fun stop() = components.radioPlayer().stop()

    fun shouldRestart(): LiveData<Boolean> = restart

    /** The restart was done. */
    fun restartDone() {
        restart.value = false
    }

    class Factory(private val radioId: Long, private val components: AppComponents.Companion) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ItemsViewModel(radioId, components) as T
    }
}

/** A value that reaches its observers once: a screen made again later (a rotation) does not get it anew. */
class OneShot<T> : MutableLiveData<T>() {
    /**
     * Set by each new value and cleared by the first delivery. A value stored before a re-observe
     * is then dropped, because pending is already false.
     */
    private var pending = false

    override fun setValue(value: T?) {
        pending = true
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) {
            if (pending) {
                pending = false
                observer.onChanged(it)
            }
        }
    }
}
