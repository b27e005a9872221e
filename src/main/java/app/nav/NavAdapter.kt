/*
 * Backs a RecyclerView list of NavItem rows and tracks one selected index. setNavItems sends each
 * list through the ListAdapter diff. Each bind marks the row whose position equals
 * selectedPosition. selectPosition moves the selection and may report the chosen item to the same
 * listener the rows receive.
 */
package app.nav

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import navigation.NavItem
import navigation.NavigationView

public class NavAdapter(
    private var selectedPosition: Int,
    private val clickListener: NavItemListener,
) : ListAdapter<NavItem, NavViewHolder>(NavItemDiffCallback), NavigationView {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavViewHolder = NavViewHolder.Factory.create(parent)

    override fun setNavItems(items: List<NavItem>) {
        submitList(items)
    }

    override fun onBindViewHolder(holder: NavViewHolder, position: Int) {
        val presenter: NavItem = this.getItem(position)
        val selected: Boolean = this.selectedPosition == position

        holder.bind(this.clickListener, presenter, position, selected)
    }

    override fun selectPosition(position: Int, notifyListener: Boolean) {
        this.selectedPosition = position
        // Rebinds every row so that both the old and the new selected rows redraw. A negative or
        // out-of-range position selects no row and skips the callback.
        this.notifyDataSetChanged()

        if (notifyListener && position >= 0 && position < this.itemCount) {
            this.clickListener.onItemSelected(this.getItem(position), position)
        }
    }

    public companion object NavItemDiffCallback : DiffUtil.ItemCallback<NavItem>() {
        override fun areContentsTheSame(oldItem: NavItem, newItem: NavItem): Boolean = oldItem == newItem

        override fun areItemsTheSame(oldItem: NavItem, newItem: NavItem): Boolean = oldItem.id() == newItem.id()
    }
}
