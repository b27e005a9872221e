/*
 * Holds one inflated side-menu row and pushes a NavItem, its index, the click listener and the
 * selected flag into the row's data binding. Factory builds new holders for the adapter.
 */
package app.nav

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SideMenuItemBaseBinding
import navigation.NavItem

public class NavViewHolder(private val binding: SideMenuItemBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    public fun bind(
        clickListener: NavItemListener,
        presenter: NavItem,
        position: Int,
        selected: Boolean,
    ) {
        binding.setPresenter(presenter)
        binding.setPosition(position)
        binding.setHandler(clickListener)
        binding.content.setSelected(selected)
        // Applies the bound values now, so that a recycled row doesn't show its previous item.
        binding.executePendingBindings()
    }

    public companion object Factory {
        public fun create(parent: ViewGroup): NavViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            val binding = SideMenuItemBaseBinding.inflate(inflater, parent, false)

            return NavViewHolder(binding)
        }
    }
}
