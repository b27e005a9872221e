/*
 * id() hashes the title, so two items with the same title share an id.
 */
package navigation

/**
 * One navigation item: its title and the name of its icon.
 */
data class NavItem(val title: String, val iconId: String?) {
    fun id(): Long = title.hashCode().toLong()
}
