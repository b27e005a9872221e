/*
 * Holds the shared playback state as LiveData starting at IDLE and the current channel, and passes
 * retry marks to the StateStore it is given; state, state() and stateLiveData() all return the
 * same LiveData. currentUrl combines the channel with its retry mark, and release resets all
 * three.
 */
package playback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import model.Channel
import model.StreamItem

/**
 * The audio stream's state as the screens share it: which channel is current, the state the stream
 * service reports, and, through the state store, which channels wait for a retry with their alternative link.
 */
class PlaybackController(private val stateStore: StateStore) {
    private val liveState = MutableLiveData(PlaybackState.IDLE)
    private var channel: Channel? = null

    val state: LiveData<PlaybackState>
        get() = liveState

    fun state(): LiveData<PlaybackState> = liveState

    fun stateLiveData(): LiveData<PlaybackState> = liveState

    fun setState(state: PlaybackState) {
        // Setting value must happen on the main thread; observers then receive the new state.
        liveState.value = state
    }

    fun setChannel(channel: Channel?) {
        this.channel = channel
    }

    fun currentChannel(): Channel? = channel

    /** The current channel's id, 0 without one. */
    fun currentId(): Long = channel?.id ?: 0L

    /** The audio link the current channel plays: the alternative one while a retry is pending. */
    fun currentUrl(): String? {
        val channel = channel ?: return null
        // While the channel's id is marked pending, the first argument is false.
        return channel.streamFor(!isRetryPending(channel.id), StreamItem.StreamingLinkType.audio)?.url
    }

    fun isRetryPending(radioId: Long): Boolean = stateStore.isRetryPending(radioId)

    fun setRetryPending(radioId: Long, pending: Boolean) = stateStore.setRetryPending(radioId, pending)

    fun release() {
        // clear drops the pending marks of every channel, not only the current one's.
        stateStore.clear()
        channel = null
        liveState.value = PlaybackState.IDLE
    }
}
