/*
 * Keeps channel ids in an in-memory set: marking an id twice keeps one entry, and unmarking an
 * absent id does nothing.
 */
package playback

/**
 * Which channels wait for a retry of their stream with the alternative link.
 */
class StateStore {
    private val retryPending = mutableSetOf<Long>()

    fun isRetryPending(radioId: Long): Boolean = radioId in retryPending

    fun setRetryPending(radioId: Long, pending: Boolean) {
        if (pending) retryPending += radioId else retryPending -= radioId
    }

    fun clear() = retryPending.clear()
}
