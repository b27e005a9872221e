/*
 * Hosts the navigation view, the top bar and the fragment container, and plays the chosen station
 * through StreamService. Status broadcasts from playback go to playbackReceiver, which turns them
 * into PlaybackState values on the shared playback controller. The controller's state LiveData
 * then updates the top bar and allows one retry when playback fails. ItemsViewModel supplies the
 * navigation entries, the current channel and a restart signal, and onCreate observes each of
 * them. onCreate registers the receiver, binds the navigator and restores or shows a fragment
 * before it builds the view model from the saved or default station id.
 */
package com.garbeno.abssstations.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.attrs.AppComponents
import base.BaseActivity
import com.garbeno.abssstations.ui.items.ItemsViewModel
import com.garbeno.abssstations.service.StreamService
import com.garbeno.abssstations.view.TopBarListener
import com.garbeno.peruredaleluya.R
import app.databinding.MainActivityBinding
import app.home.HomeWithVideoFragment
import model.AppView
import util.Logger
import model.MoreItem
import model.StreamItem
import navigation.MenuCallbacks
import navigation.NavItem
import navigation.NavigationView
import media.PlaybackInitializer
import playback.PlaybackState
import util.AppConfigs
import util.DialogUtils
import util.NetworkUtils

/**
 * Main screen that hosts the navigation view, the top bar and the
 * fragment container, and starts / stops the audio stream.
 */
class MainActivity : BaseActivity(), TopBarListener, MenuCallbacks {

    // ─── Properties ──────────────────────────────────────────────────────
    private lateinit var binding: MainActivityBinding  // Binding object
    private lateinit var viewModel: ItemsViewModel     // ViewModel for UI data
    private val playbackController = AppComponents.playbackController()  // Playback manager
    /**
     * Posts to the main looper, so every delayed restart, retry and start runs on the UI thread.
     * onDestroy clears everything still pending.
     */
    private val delayHandler = Handler(Looper.getMainLooper())  // Delayed restarts and retries

    // ─── Maps playback broadcasts to the controller state ────────────────
    private val playbackReceiver = object : BroadcastReceiver() {
        // Reads the "key_playback" int extra: 2 is PLAYING, 1 is LOADING, 0 is IDLE and 3 is
        // UNKNOWN. A missing extra reads as -1, and -1 or any other value leaves the controller
        // state unchanged.
        override fun onReceive(ctx: Context, intent: Intent) {
            when (intent.getIntExtra("key_playback", -1)) {
                2 -> playbackController.setState(PlaybackState.PLAYING)
                1 -> playbackController.setState(PlaybackState.LOADING)
                0 -> playbackController.setState(PlaybackState.IDLE)
                3 -> playbackController.setState(PlaybackState.UNKNOWN)
            }
        }
    }

    /**
     * Starts at the configured default and then follows the current channel. It keys the
     * retry-pending flag, and it is saved so that a recreated activity builds its view model for
     * the same station.
     */
    private var currentRadioId: Long = AppConfigs.defaultRadioId()

    // ─── View hooks ──────────────────────────────────────────────────────
    override fun initViews() {
        super.initViews()                          // Call parent init
        // Gives the navigator the bound navigation view and makes the navigator the view's
        // listener, so taps on entries reach it.
        navigator.attachNavigationView(getNavigationView())
        binding.navigationView.setListener(navigator)
    }

    override fun onActivityResult(reqCode: Int, resCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resCode, data)  // Handle result
        // A result with request code 234 sends the navigator back to the first fragment, whatever
        // the result code.
        if (reqCode == 234) {
            navigator.selectFragment(0, true)           // Navigate to first tab
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)                 // theme first
        super.onCreate(savedInstanceState)         // Call parent

        // binding is lateinit and must be set here, before initViews reads binding.navigationView.
        binding = DataBindingUtil.setContentView(this, layoutResource())  // inflate binding
        binding.setLifecycleOwner(this)            // binds lifecycle

        PlaybackInitializer.initialize(applicationContext) // Ensure init

        /* system plumbing */
        registerReceiver(
            playbackReceiver,
            IntentFilter("com.garbeno.abssstations.UPDATES_RED_ALELUYA_PERU")
        )                                          // register receiver
        initViews()                                // setup views

        navigator.bindActivity(this)

        // On recreation, the station id and fragment index come back under the keys written in
        // onSaveInstanceState. A missing key falls back to the default station and index 0.
        if (savedInstanceState != null) {
            currentRadioId = savedInstanceState.getLong("current_radio_id", AppConfigs.defaultRadioId())
            val index = savedInstanceState.getInt("current_frag_index", 0)
            navigator.restoreFragment(index)       // Restore fragment
        } else {
            navigator.showInitialFragment()        // Show default fragment
        }

        // Runs after restoration, so the factory receives the restored station id rather than the
        // default.
        createViewModel(currentRadioId)            // Init ViewModel
        binding.setViewModel(viewModel)            // Bind to UI
        binding.setListener(this)                  // Bind listener

        /* observe VM data */
        val initialList = viewModel.appViews().value
        navigator.setItems(initialList)
        updateNavItems(initialList)
        viewModel.appViews()
            .observe(this) {
                navigator.setItems(it)
                updateNavItems(it)
            }

        viewModel.chosenMoreItem()
            .observe(this) { openMoreItem(it) }

        viewModel.currentChannel()
            .observe(this) {
                // Records the new station for retries and saved state, and stops any running
                // stream. A new start comes only from the restart signal or a toggle.
                currentRadioId = it.id()
                StreamService.stopStream(this)            // Stop old stream
                messages.showTitle(it.name())              // Update UI
            }

        viewModel.shouldRestart()
            .observe(this) {
                if (it) {
                    // When the restart signal is true, after 400 ms this forces a toggle: a
                    // running stream is stopped and restarted, an idle one is started. The view
                    // model is then told that the restart was done.
                    delayHandler
                        .postDelayed({
                            // With a stream running, this forced toggle stops it and starts again
                            // 300 ms later, so the new start comes about 700 ms after the signal.
                            onPlayToggled(true)        // Toggle play
                            viewModel.restartDone()    // Restart done
                        }, 400)
                }
            }

        playbackController.stateLiveData()
            .observe(this) {
                updatePlaybackState(it)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug("MainActivity - onDestroy")
        // onDestroy also runs on a configuration change, so a rotation likewise unregisters the
        // receiver, drops pending posts and stops the stream.
        unregisterReceiver(playbackReceiver)      // Unregister
        delayHandler.removeCallbacksAndMessages(null)  // Drop pending restarts and retries
        StreamService.stopStream(this)            // Stop service
    }

    /** Persist state on config changes / process death. */
    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)
        // These keys must match the ones read back in onCreate.
        out.putLong("current_radio_id", currentRadioId)
        out.putInt("current_frag_index", navigator.currentFragmentIndex())
    }

    // ─── Public hooks ────────────────────────────────────────────────────
    override fun onStreamStopped(url: String) = StreamService.stopStream(this)

    override fun onPlayToggled(force: Boolean) {
        // A state that is not yet set counts as IDLE, so the first toggle starts playback. Without
        // force, a running stream is only stopped. Any state outside the listed ones does nothing.
        val playbackState = playbackController.stateLiveData().value ?: PlaybackState.IDLE
        when (playbackState) {
            PlaybackState.UNKNOWN, PlaybackState.IDLE -> startPlayback()
            PlaybackState.PLAYING, PlaybackState.LOADING -> {
                StreamService.stopStream(this)
                if (force) {
                    delayHandler.postDelayed(
                        { startPlayback() },
                        300
                    )
                }
            }

            else -> {}
        }
    }

    override fun updateOrientation(fragment: Fragment?) {
        // Only HomeWithVideoFragment may follow the sensor into landscape. Any other fragment, or
        // null, locks the screen to portrait.
        requestedOrientation =
            if (fragment is HomeWithVideoFragment)
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onMenuClicked() = Unit

    override fun onCastIntent(data: Intent) = Unit

    fun getNavigationView(): NavigationView? = binding.navigationView

    // ─── Internal helpers ────────────────────────────────────────────────
    private fun createViewModel(radioId: Long) {
        val factory = ItemsViewModel.Factory(radioId, AppComponents)
        viewModel = ViewModelProvider(this, factory).get(ItemsViewModel::class.java)
    }

    /* ---------------- channel / station ------------------------------ */
    private fun openMoreItem(item: MoreItem) {
        navigator.handleMoreItem(item)                           // Notify navigator
    }

    private fun updatePlaybackState(state: PlaybackState) {
        binding.topBar.playbackState = state
        when (state) {
            PlaybackState.UNKNOWN -> {
                // Example: the first UNKNOWN for a station posts a retry 350 ms later. The retry
                // marks the station retry-pending and toggles, and with the state UNKNOWN this
                // calls startPlayback, which then uses the alternative link. If that attempt also
                // ends in UNKNOWN, the flag is already set, so it is cleared and the error dialog
                // is shown instead of another retry.
                if (!playbackController.isRetryPending(currentRadioId)) {
                    /* first soft-retry */
                    delayHandler.postDelayed({
                        playbackController.setRetryPending(currentRadioId, true)
                        onPlayToggled(false)
                    }, 350)
                } else {
                    /* second failure → notify */
                    playbackController.setRetryPending(currentRadioId, false)
                    DialogUtils.showDialog(
                        this, "", getString(R.string.something_went_wrong_string),
                        getString(android.R.string.ok), true, null
                    )
                }
            }

            else -> { /* no-op */
            }
        }
    }

    // ─── Navigation items ────────────────────────────────────────────────
    private fun updateNavItems(appViews: List<AppView>?) {
        val items = ArrayList<NavItem>();
        // A null list yields an empty item list, which clears the navigation entries.
        appViews?.forEach { items.add(NavItem(it.label(), it.iconId())) }
        getNavigationView()?.setNavItems(items);
        // Reselects the navigator's current index after the entries are replaced, so the highlight
        // stays on the shown fragment.
        getNavigationView()?.selectItem(navigator.currentFragmentIndex(), false)
    }

    private fun startPlayback() {
        // With no network, only a dialog appears and the playback state is left as it was.
        if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
            DialogUtils.showDialog(
                this, "", messages.noNetworkMessage(),
                getString(android.R.string.ok), true, null
            )
            return
        }
        // The channel comes from the playback controller, not from the view model. If there is no
        // channel, or no audio link of the needed kind, the call returns without starting
        // anything.
        val channel = playbackController.currentChannel() ?: return
        // After a failed attempt the alternative audio link is used
        val url = if (playbackController.isRetryPending(channel.id())) {
            channel.streamFor(false, StreamItem.StreamingLinkType.audio)?.url()
        } else {
            channel.streamFor(true, StreamItem.StreamingLinkType.audio)?.url()
        } ?: return
        StreamService.startStream(this, url)
    }

    companion object Holder
}
