/*
 * A single-method interface, so Kotlin callers can pass a lambda that receives the chosen item.
 */
package more

import model.MoreItem

/**
 * Hears a more item being chosen.
 */
fun interface MoreItemListener {
    fun onMoreItemClicked(item: MoreItem)
}
