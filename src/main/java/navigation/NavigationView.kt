/*
 * selectItem by default passes straight to selectPosition, so an implementation needs to provide
 * only selectPosition.
 */
package navigation

/**
 * A view that lists the navigation items and highlights the selected one.
 */
interface NavigationView {
    fun setNavItems(items: List<NavItem>)

    /** Highlights the item; with notifyListener its listener hears of it too. */
    fun selectPosition(position: Int, notifyListener: Boolean)

    fun selectItem(position: Int, notifyListener: Boolean) = selectPosition(position, notifyListener)
}
