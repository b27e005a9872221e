/*
 * The player is made once per fragment and released in onDestroy, while the binding lives only
 * between onCreateView and onDestroyView. Channels come from the activity's view model. show fills
 * the views and starts a stream only when the channel's id changes. Player state changes reach the
 * view through the nullable binding, so they do nothing once the view is gone.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.attrs.AppComponents
import app.databinding.VideoPlayerBinding
import app.tracking.ScreenTracker
import app.util.HtmlFormatter
import base.BaseFragment
import com.garbeno.abssstations.ui.items.ItemsViewModel
import model.Channel
import player.ControlsListener
import playback.PlaybackState
import util.ColorUtils
import util.DownloadableImage

/**
 * The home screen with the current channel's video on top of its image, name, title and text; in
 * landscape the video alone. The audio stream stops while the video plays.
 */
class HomeWithVideoFragment : BaseFragment() {
    private val viewModel: ItemsViewModel by activityViewModels()
    /**
     * Created along with the fragment, before any view exists, and it outlives each view.
     */
    private val player = AppComponents.instance.playerFactory().create(this)
    private var binding: VideoPlayerBinding? = null
    private var channel: Channel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = VideoPlayerBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setListener(object : ControlsListener {
            override fun onPlayClick() = play()

            override fun onStopClick() {
                player.stop()
                // Sets the view to IDLE directly, rather than waiting for the player listener.
                binding.playerView.state = PlaybackState.IDLE
            }
        })
        player.setListener { _, state -> this.binding?.playerView?.state = state }
        viewModel.channel().observe(viewLifecycleOwner) { show(it) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!ScreenTracker.isLogged(this)) {
            AppComponents.tracker().logScreen("HomeWithVideo", HomeWithVideoFragment::class.java.simpleName)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the player from the view being destroyed; the player itself is kept until
        // onDestroy.
        binding?.playerView?.player = null
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    private fun show(channel: Channel) {
        val binding = binding ?: return
        binding.setBackgroundColor(ColorUtils.toColorOrDefault(channel.color(), viewModel.theme().primaryColor()))
        binding.setImageBackgroundColor(ColorUtils.toColorOrDefault(channel.imageColor(), viewModel.theme().secondaryColor()))
        binding.setImage(DownloadableImage(channel.imageUrl(), viewModel.theme().imagePlaceholder()))
        binding.nameView?.text = channel.name
        binding.titleView?.text = channel.title
        binding.textView?.text = channel.text()?.let { HtmlFormatter.fromHtml(it) }
        // For example, a first channel with id 5 starts playback. A later emission with id 5 only
        // refreshes the views, while id 7 switches the stream.
        if (this.channel?.id != channel.id) {
            this.channel = channel
            play()
        }
    }

    private fun play() {
        // If there is no channel, or selectStream(true) finds no stream, nothing is stopped or
        // played.
        val stream = channel?.selectStream(true) ?: return
        AppComponents.radioPlayer().stop()
        player.playStream(stream, true)
        // Read after playStream, so the view gets the player that the stream now uses; a null
        // binding skips this step.
        binding?.playerView?.player = player.currentPlayer()
    }

    companion object {
        fun newInstance() = HomeWithVideoFragment()
    }
}
