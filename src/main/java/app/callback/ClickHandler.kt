/*
 * Lets one Listener serve many views: each handler carries a fixed source id, which it passes
 * along with the clicked view.
 */
package app.callback

import android.view.View

/**
 * A click listener that tells its listener which binding source was clicked.
 */
class ClickHandler(private val listener: Listener, private val sourceId: Int) : View.OnClickListener {
    fun interface Listener {
        fun onClick(sourceId: Int, view: View)
    }

    override fun onClick(view: View) = listener.onClick(sourceId, view)
}
