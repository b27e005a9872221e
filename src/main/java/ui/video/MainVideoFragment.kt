/*
 * Plays video for a radio, one of its streams, or a plain URL, chosen by which of the three
 * factory methods built the fragment. The radio is loaded by MainVideoViewModel and observed from
 * onCreateView. Radio updates, play and stop clicks and lifecycle steps all go through
 * schedulePlayback or scheduleStop. Each of those clears the main-thread handler and posts one
 * action, so only the latest request runs. playMedia picks the source and installs a listener that
 * retries once with the radio's other stream choice on a geo-block or unknown state, then shows an
 * error dialog. ColorUtils.usesStartStopPlayback decides whether playback follows onStart/onStop
 * or onResume/onPause.
 */
package ui.video

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.tracking.ScreenTracker
import app.attrs.AppComponents
import app.databinding.VideoBinding
import base.BaseFragment
import com.garbeno.domain.analytics.Tracker
import player.ControlsListener
import model.Channel
import util.Logger
import model.StreamItem
import playback.PlaybackState
import util.ColorUtils
import util.DialogUtils

/**
 * Plays the video of a radio, of one of its streams or of a direct stream URL.
 */
class MainVideoFragment : BaseFragment() {
    /**
     * Created in init from the fragment itself, so it exists before onCreate; it is released in
     * onPause or onStop depending on mode, and again in onDestroy.
     */
    private val player: PlayerController
    private val tracker: Tracker

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: VideoBinding? = null
    private lateinit var handler: Handler
    private lateinit var viewModel: MainVideoViewModel

    private var radioId: Long? = null
    private var streamId: Long? = null
    private var streamUrl: String? = null
    /**
     * Passed to the player as its play-when-ready flag. A stop sets it false, so a later
     * lifecycle-driven schedulePlayback loads without starting. A play click sets it back to true.
     */
    private var autoPlay: Boolean = true

    /**
     * Each factory stores its values under the same keys that onCreate and onSaveInstanceState
     * read.
     */
    companion object {
        fun newRadioInstance(radioId: Long) = MainVideoFragment().apply {
            arguments = Bundle().apply {
                putLong("key_radio_id", radioId)
                putBoolean("key_auto_play", true)
            }
        }

        fun newRadioStreamInstance(radioId: Long, streamId: Long) = MainVideoFragment().apply {
            arguments = Bundle().apply {
                putLong("key_radio_id", radioId)
                putLong("key_stream_id", streamId)
                putBoolean("key_auto_play", true)
            }
        }

        fun newStreamInstance(url: String) = MainVideoFragment().apply {
            arguments = Bundle().apply {
                putString("key_stream", url)
                putBoolean("key_auto_play", true)
            }
        }
    }

    init {
        player = AppComponents.instance.playerFactory().create(this)
        tracker = AppComponents.instance.tracker()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getLong returns 0 for a missing key, so absent ids become 0 rather than null;
            // hasRadioId and hasStreamId treat 0 as no id.
            radioId = it.getLong("key_radio_id")
            streamId = it.getLong("key_stream_id")
            streamUrl = it.getString("key_stream")
            autoPlay = it.getBoolean("key_auto_play")
        }

        // Autoplay is forced on after reading the arguments; only a saved state below can turn it
        // off again.
        autoPlay = true

        handler = Handler(Looper.getMainLooper())

        // Saved state replaces the argument values, so a recreated fragment resumes the same
        // source and keeps the autoplay choice made before recreation.
        if (savedInstanceState != null) {
            radioId = savedInstanceState.getLong("key_radio_id")
            streamId = savedInstanceState.getLong("key_stream_id")
            streamUrl = savedInstanceState.getString("key_stream")
            autoPlay = savedInstanceState.getBoolean("key_auto_play", autoPlay)
        }
        // For a URL-only instance the id passed here is 0; ViewModelProvider returns the existing
        // view model on recreation, keeping the id it was first built with.
        initViewModel(radioId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VideoBinding.inflate(inflater, container, false)
        binding.listener = object : ControlsListener {

            // The stop posted here is cleared again by schedulePlayback, so only the play remains
            // pending.
            override fun onPlayClick() {
                scheduleStop()
                autoPlay = true
                schedulePlayback()
            }

            override fun onStopClick() {
                scheduleStop()
            }

            override fun onBackClick() {
                requireActivity().onBackPressed()
            }

            override fun onVisibilityChanged(visible: Boolean) {
                // ignored
            }
        }
        // Attaches the player that exists now; playMedia attaches it again after each play call.
        binding.videoView.player = player.currentPlayer()
        // LiveData redelivers the latest radio to each new view observer, so a recreated view also
        // triggers onRadioChanged.
        viewModel.radio.observe(viewLifecycleOwner) {
            onRadioChanged(it)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the player from the view being destroyed without releasing the player itself.
        binding.videoView.player = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending play or stop before the player is released.
        handler.removeCallbacksAndMessages(null)
        player.release()
    }

    override fun onPause() {
        super.onPause()
        // In resume/pause mode the player is released when paused, except while the activity is
        // changing configuration.
        if (!ColorUtils.usesStartStopPlayback() && !requireActivity().isChangingConfigurations) {
            player.release()
        }
    }

    override fun onResume() {
        super.onResume()

        // Logs the screen view only if ScreenTracker reports it has not been logged for this
        // fragment.
        if (!ScreenTracker.isLogged(this)) {
            tracker.logScreen(
                "VideoFull",
                MainVideoFragment::class.java.simpleName
            )
        }

        if (!ColorUtils.usesStartStopPlayback()) {
            schedulePlayback()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A 0 id read from arguments is saved as 0 and read back as 0, which still counts as
        // absent.
        radioId?.let { outState.putLong("key_radio_id", it) }
        streamId?.let { outState.putLong("key_stream_id", it) }
        streamUrl?.let { outState.putString("key_stream", it) }
        outState.putBoolean("key_auto_play", autoPlay)
    }

    override fun onStart() {
        super.onStart()
        // Keeps the screen on while the fragment is started; onStop clears the flag.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // In start/stop mode playback is scheduled here instead of in onResume.
        if (ColorUtils.usesStartStopPlayback()) {
            schedulePlayback()
        }
    }

    override fun onStop() {
        super.onStop()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (ColorUtils.usesStartStopPlayback() && !requireActivity().isChangingConfigurations) {
            player.release()
        }
    }

    private fun initViewModel(radioId: Long?) {
        viewModel = ViewModelProvider(
            this, MainVideoViewModel.Factory(
                radioId,
                AppComponents.instance
            )
        ).get(MainVideoViewModel::class.java)
    }

    private val binding get() = _binding!!

    private fun hasRadioId() = (radioId ?: 0L) > 0

    private fun hasStreamId() = (streamId ?: 0L) > 0

    /**
     * A URL source plays regardless of the radio. Otherwise a loaded radio plays, and a null radio
     * from a failed lookup stops playback.
     */
    private fun onRadioChanged(radio: Channel?) {
        when {
            streamUrl != null -> schedulePlayback()
            radio != null -> schedulePlayback()
            else -> scheduleStop()
        }
    }

    private fun schedulePlayback() {
        // Clearing first collapses rapid calls into the last request; the posted action runs on
        // the main looper after the current callback returns.
        handler.removeCallbacksAndMessages(null)
        handler.post {
            playMedia()
        }
    }

    private fun scheduleStop() {
        handler.removeCallbacksAndMessages(null)
        handler.post {
            stopMedia()
        }
    }

    private fun playMedia() {
        try {
            // Example: radio 5 with stream 9 plays stream 9 only if the loaded radio lists it with
            // type video_station. Radio 5 alone asks the radio to select a stream. Radio 0 with a
            // URL plays the URL.
            val fromStream = hasStreamId() && hasRadioId()
            // only the radio's own stream choice may be retried after an error
            val fixedSource = fromStream || !hasRadioId()
            val source: Any? = when {
                fromStream -> viewModel.radio.value?.streams()
                    ?.firstOrNull {
                        streamId != null
                                && it.id() == streamId
                                && it.type() == StreamItem.StreamingLinkType.video_station
                    }
                // Passes true until errorShown is set and false afterwards; this argument is the
                // only difference between the first attempt and the retry.
                hasRadioId() -> viewModel.radio.value?.selectStream(!viewModel.errorShown)
                else -> streamUrl
            }

            // If the radio is not loaded yet or no stream matches, nothing plays; a later radio
            // emission schedules playback again.
            if (source != null) {
                // A new listener is set on each attempt, capturing that attempt's fixedSource.
                player.setListener(object : PlaybackListener {
                    override fun onPlaybackStateChanged(
                        playWhenReady: Boolean,
                        state: PlaybackState
                    ) {
                        binding.videoView.state = state
                        // Only GEO_BLOCKED and UNKNOWN are handled as errors; other states just
                        // update the view.
                        if (state == PlaybackState.GEO_BLOCKED || state == PlaybackState.UNKNOWN) {
                            if (!viewModel.errorShown && !fixedSource) {
                                // retry once with the other stream choice of the radio
                                handler.removeCallbacksAndMessages(null)
                                player.stop()
                                // errorShown lives in the view model, so the retry happens at most
                                // once per view model, even across recreation.
                                viewModel.errorShown = true
                                schedulePlayback()
                            } else {
                                DialogUtils.showDialog(
                                    context,
                                    "",
                                    localizer.playbackErrorMessage(),
                                    getString(android.R.string.ok),
                                    true,
                                    null
                                )

                                Logger.debug("MainVideoFrag", "SHOW ERROR DIALOG")

                                // Cancels any pending play so the failed source does not restart
                                // behind the dialog.
                                handler.removeCallbacksAndMessages(null)
                                player.stop()
                            }
                        }
                    }
                })

                // Only StreamItem and String sources are played; any other type gets a listener
                // but no play call.
                when (source) {
                    is StreamItem -> player.playStream(source, autoPlay)
                    is String -> player.playUrl(source, autoPlay)
                }
                binding.videoView.player = player.currentPlayer()
            }
        } catch (e: Exception) {
            Logger.error("MainVideoFrag", "Error playing video", e)
        }
    }

    private fun stopMedia() {
        try {
            // Clearing autoplay makes a later lifecycle-driven play load paused until the user
            // taps play.
            autoPlay = false
            player.stop()
            binding.videoView.state = PlaybackState.IDLE
        } catch (e: Exception) {
            Logger.error("MainVideoFrag", "Error stopping video", e)
        }
    }
}
