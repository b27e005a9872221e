/*
 * Switches the fragment in the activity's container when a navigation row is tapped or an index is
 * chosen in code, and keeps the app views, the selected index and a started flag.
 * showInitialFragment or restoreFragment must come first: until one of them sets started, setItems
 * only stores the list. Every switch goes through show, which replaces the fragment tagged with
 * its destination's key, informs the activity's MenuCallbacks and highlights the row.
 */
package navigation

import android.app.Activity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.helpers.ActivityHelper
import app.home.HomeFragment
import app.home.HomeWithVideoFragment
import app.info.InfoFragment
import app.more.MoreFragment
import app.nav.NavItemListener
import app.station.StationsFragment
import model.AppView
import model.Destination
import model.MoreItem
import ui.message.MessageFragment

/**
 * Shows, in the activity's container, the fragment of the selected app view, each by its destination.
 * The selected index survives a rotation through restoreFragment; until the items arrive nothing is shown.
 */
class Navigator(private val activity: FragmentActivity, @IdRes private val containerId: Int) : NavItemListener {
    private var items: List<AppView> = emptyList()
    private var index = 0
    private var started = false
    private var navigationView: NavigationView? = null
    private var callbacks: MenuCallbacks? = null

    fun attachNavigationView(view: NavigationView?) {
        navigationView = view
    }

    fun bindActivity(activity: Activity) {
        // An activity that does not implement MenuCallbacks leaves callbacks null, and orientation
        // updates are then skipped.
        callbacks = activity as? MenuCallbacks
    }

    fun showInitialFragment() {
        started = true
        show(0)
    }

    /** After a rotation: the fragment manager has kept the fragment at index. */
    fun restoreFragment(index: Int) {
        started = true
        this.index = index
        callbacks?.updateOrientation(currentFragment())
    }

    /** The current channel's app views; shows the selected one's fragment unless it is shown already. */
    fun setItems(items: List<AppView>?) {
        this.items = items.orEmpty()
        // The tag check keeps the shown fragment when the new list has the same destination at
        // index. Example: a tagged fragment shown, index 4 and a new list of 3 items: getOrNull
        // gives null, the tags differ, and show gets 2; an empty list clamps to 0 and show returns
        // with the old fragment kept.
        if (started && currentFragment()?.tag != this.items.getOrNull(index)?.destination?.key) {
            show(index.coerceAtMost(this.items.size - 1).coerceAtLeast(0))
        }
    }

    fun currentFragmentIndex(): Int = index

    fun selectFragment(index: Int, notifyListener: Boolean) = show(index)

    /** A more item opens its link outside the app. */
    fun handleMoreItem(item: MoreItem) {
        item.url?.let { ActivityHelper.openExternal(activity, it) }
    }

    override fun onItemSelected(navItem: NavItem, position: Int) = show(position)

    private fun currentFragment(): Fragment? = activity.supportFragmentManager.findFragmentById(containerId)

    private fun show(index: Int) {
        // An index with no item changes nothing, not even the stored index.
        val destination = items.getOrNull(index)?.destination ?: return
        this.index = index
        val fragment = create(destination)
        // commitNow runs the transaction at once, so currentFragment and the tag check in setItems
        // see the new fragment straight after.
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, destination.key)
            .commitNow()
        callbacks?.updateOrientation(fragment)
        // false keeps the highlight from reaching the view's listener, which, if it is this
        // navigator, would call show again.
        navigationView?.selectItem(index, false)
    }

    /**
     * The when has no else branch, so every Destination needs its own case here.
     */
    private fun create(destination: Destination): Fragment = when (destination) {
        Destination.HOME -> HomeFragment.newInstance()
        Destination.HOME_WITH_VIDEO -> HomeWithVideoFragment.newInstance()
        Destination.STATIONS -> StationsFragment.create()
        Destination.INFO -> InfoFragment.newInstance()
        Destination.MESSAGE -> MessageFragment.newInstance()
        Destination.MORE -> MoreFragment.newInstance()
    }
}
