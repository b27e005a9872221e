package base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.nav.NavAdapter
import com.garbeno.peruredaleluya.R
import navigation.NavigationView
import navigation.Navigator

/**
 * Base of the side-menu screen: its layout, its texts, the navigator and the side menu's list of
 * navigation items, which closes the menu once an item is chosen.
 */
abstract class BaseSideMenuActivity : AppCompatActivity() {
    val navigator: Navigator by lazy { Navigator(this, R.id.frame_container) }

    val messages: Messages by lazy { Messages(this) }

    @JvmField
    protected var navigationView: NavigationView? = null

    @LayoutRes
    open fun layoutResource(): Int = R.layout.activity_side_menu

    open fun initNavigation() {
        val adapter = NavAdapter(0) { item, position ->
            navigator.onItemSelected(item, position)
            findViewById<DrawerLayout>(R.id.drawerLayout)?.closeDrawers()
        }
        findViewById<RecyclerView>(R.id.drawerList)?.adapter = adapter
        navigationView = adapter
    }
}
