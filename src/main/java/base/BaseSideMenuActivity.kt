/*
 * Adds a drawer list to the base activity, built by initNavigation and kept in navigationView.
 */
package base

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.nav.NavAdapter
import com.garbeno.peruredaleluya.R
import navigation.NavigationView

/**
 * Base of the side-menu screen: the main screen's base with the side menu's list of navigation items,
 * which closes the menu once an item is chosen.
 */
abstract class BaseSideMenuActivity : BaseActivity() {
    @JvmField
    protected var navigationView: NavigationView? = null

    override fun layoutResource(): Int = R.layout.activity_side_menu

    open fun initNavigation() {
        // Each choice goes to the navigator with its position, then closes the drawer. Without
        // drawerLayout the choice still navigates. Without drawerList the adapter is built and
        // kept but not shown.
        val adapter = NavAdapter(0) { item, position ->
            navigator.onItemSelected(item, position)
            findViewById<DrawerLayout>(R.id.drawerLayout)?.closeDrawers()
        }
        findViewById<RecyclerView>(R.id.drawerList)?.adapter = adapter
        // Stays null until a subclass calls initNavigation.
        navigationView = adapter
    }
}
