/*
 * Lays the navigation items out in one horizontal, non-reversed row through NavAdapter. A
 * selection from the adapter goes to whichever listener is set at that moment, or nowhere if none
 * is set. setNavItems and selectPosition pass straight through to the adapter.
 */
package navigation

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.nav.NavAdapter
import app.nav.NavItemListener

/**
 * The main screen's row of navigation items.
 */
class NavigationBar(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs), NavigationView {
    private var listener: NavItemListener? = null
    private val navAdapter = NavAdapter(0) { item, position -> listener?.onItemSelected(item, position) }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = navAdapter
    }

    fun setListener(listener: NavItemListener?) {
        this.listener = listener
    }

    override fun setNavItems(items: List<NavItem>) = navAdapter.setNavItems(items)

    override fun selectPosition(position: Int, notifyListener: Boolean) =
        navAdapter.selectPosition(position, notifyListener)
}
