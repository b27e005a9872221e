/*
 * Uses two view models. The activity-scoped one, shared with the main screen, supplies the channel
 * and receives taps. The fragment's own model turns each channel into the sorted list the layout
 * binds to. The screen is logged once per fragment instance.
 */
package app.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.attrs.AppComponents
import app.databinding.MoreFragmentBaseBinding
import app.tracking.ScreenTracker
import base.BaseFragment
import com.garbeno.abssstations.ui.items.ItemsViewModel

/**
 * The current channel's more items; a tap hands the item to the main screen.
 */
class MoreFragment : BaseFragment() {
    private val sharedViewModel: ItemsViewModel by activityViewModels()
    private val moreViewModel: MoreViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MoreFragmentBaseBinding.inflate(inflater)
        // Lets the layout follow the view model's LiveData, but only while this view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.adapter = MoreAdapter { sharedViewModel.selectMoreItem(it) }
        binding.setViewModel(moreViewModel)
        // Tied to the view's lifecycle, so a recreated view gets the current channel again and the
        // old observer stops.
        sharedViewModel.channel().observe(viewLifecycleOwner) { moreViewModel.updateItems(it) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!ScreenTracker.isLogged(this)) {
            AppComponents.tracker().logScreen("More", MoreFragment::class.java.simpleName)
        }
    }

    companion object {
        fun newInstance() = MoreFragment()
    }
}
