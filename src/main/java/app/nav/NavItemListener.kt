/*
 * Receives a chosen NavItem together with its list index.
 */
package app.nav

import navigation.NavItem

public fun interface NavItemListener {
    fun onItemSelected(
        navItem: NavItem,
        position: Int,
    )
}
