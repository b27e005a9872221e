/*
 * Shows the list of station rows held by StationsViewModel and keeps it in step with the
 * activity-wide channel list and the playback controller's state. Each channel-list update is
 * passed to setRadios, and each playback state change triggers refreshPlaybackState, so the view
 * model rebuilds its rows. Tapping a video station sends its URL to video playback. Tapping any
 * other station selects its channel and stops playback unless that station is already the one
 * playing.
 */
package app.station

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import com.garbeno.domain.analytics.Tracker
import databinding.FragmentStationsBaseBinding
import base.BaseFragment
import com.garbeno.abssstations.ui.items.ItemsViewModel
import app.attrs.AppComponents
import app.tracking.ScreenTracker
import playback.PlaybackState
import model.Channel

class StationsFragment : BaseFragment() {

    companion object {
        fun create(): StationsFragment {
            return StationsFragment()
        }
    }

    /**
     * Scoped to the activity, so the channel list and the current selection are shared with other
     * fragments of that activity.
     */
    private val radioViewModel: ItemsViewModel by activityViewModels()

    /**
     * Built through the factory from ScreenTracker because StationsViewModel needs a
     * PlaybackController passed to its constructor.
     */
    private val stationsViewModel: StationsViewModel by viewModels {
        ScreenTracker.stationsViewModelFactory()
    }

    private lateinit var binding: FragmentStationsBaseBinding

    private val tracker: Tracker = AppComponents.instance.tracker()

    override fun onResume() {
        super.onResume()
        // The screen view is logged only when ScreenTracker.isLogged returns false for this
        // fragment.
        if (!ScreenTracker.isLogged(this))
            tracker.logScreen("Stations", StationsFragment::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStationsBaseBinding.inflate(inflater, container, false)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        // Lets the layout's bindings observe the view model's LiveData only while the fragment's
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = stationsViewModel

        binding.recyclerView.adapter = StationAdapter(StationClickHandler { station ->
            if (station.getType() == Station.StationType.video) {
                // A video station whose URL is null does nothing when tapped.
                station.getVideoUrl()?.let { url ->
                    ScreenTracker.videoPlayback(this).play(url)
                }
            } else {
                radioViewModel.select(station.getRadioId())
                // Runs after select, so the check compares against currentChannel as it stands
                // after the selection call; for example, tapping a station that is not playing
                // leads to stop().
                val isSelected = isCurrentlyPlaying(station)
                if (!isSelected) {
                    radioViewModel.stop()
                }
            }
        })

        // Both observers use viewLifecycleOwner, so they are dropped when the view is destroyed
        // and registered again on the next onCreateView.
        radioViewModel.radios.observe(
            viewLifecycleOwner,
            Observer(this::onRadiosChanged)
        )
        AppComponents.instance.playbackController().state.observe(
            viewLifecycleOwner,
            Observer(this::onPlaybackChanged)
        )
        return binding.root
    }

    private fun onRadiosChanged(items: List<Channel>) {
        stationsViewModel.setRadios(items)
    }

    private fun onPlaybackChanged(state: PlaybackState) {
        // The received state is ignored because the view model reads the current id and state from
        // the controller itself.
        stationsViewModel.refreshPlaybackState()
    }

    // True when the station is playing and belongs to the currently selected channel.
    private fun isCurrentlyPlaying(station: Station): Boolean {
        // Relies on the playing flag stored in the Station when the view model last built or
        // refreshed it.
        if (!station.isPlaying()) return false
        val currentRadio = radioViewModel.currentChannel.value
        return station.getRadioId() == currentRadio?.id
    }
}
