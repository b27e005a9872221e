/*
 * Hosts the side-menu layout, its toolbar and navigation. It plays the chosen station locally
 * through StreamService and can load it onto a cast device. Local status broadcasts become
 * PlaybackState values on the shared playback controller, whose state LiveData updates the top bar
 * and allows one retry for UNKNOWN or GEO_BLOCKED. Observers on ItemsViewModel fill the
 * navigation, track the current channel and restart playback on request. Each onResume marks the
 * playback source as LOCAL or REMOTE from the cast session. onDestroy releases the controller and
 * runs app cleanup only when the activity is not being recreated for a configuration change.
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
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.attrs.AppCleanup
import app.attrs.AppComponents
import base.BaseSideMenuActivity
import com.garbeno.abssstations.ui.items.ItemsViewModel
import cast.session.CastContext
import cast.session.CastButtonFactory
import com.garbeno.abssstations.manager.CastManager
import com.garbeno.abssstations.service.StreamService
import com.garbeno.abssstations.view.TopBarListener
import com.garbeno.peruredaleluya.R
import com.google.android.gms.cast.MediaLoadRequestData
import cast.session.RemoteMediaClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.databinding.MainSideMenuBinding
import app.home.HomeWithVideoFragment
import model.AppView
import util.Logger
import model.MoreItem
import model.StreamItem
import navigation.MenuCallbacks
import navigation.NavItem
import navigation.NavigationView
import media.PlaybackInitializer
import playback.PlaybackSource
import playback.PlaybackState
import playservices.ServicesAvailability
import util.AppConfigs
import util.DialogUtils
import util.NetworkUtils

class MainSideMenuActivity : BaseSideMenuActivity(),
    TopBarListener,
    MenuCallbacks {
    /**
     * One delay serves the restart after a station change, the start after a forced stop and the
     * first retry. A forced restart of a running stream therefore starts about 600 ms after the
     * restart signal.
     */
    private val playbackDelayMs = 300L
    private val appComponents = AppComponents
    private val playbackController = appComponents.playbackController()
    /**
     * Cleared by the one-shot cast status callback in castCurrentStation.
     */
    private val stateStore = appComponents.stateStore()
    private val delayHandler = Handler(Looper.getMainLooper())
    private val cleanupHandler = Handler(Looper.getMainLooper())
    /**
     * Extra "key_playback": 2 is PLAYING, 1 is LOADING, 0 is IDLE and 3 is UNKNOWN. A missing
     * extra (-1) or any other value leaves the controller state unchanged.
     */
    private val playbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            when (intent.getIntExtra("key_playback", -1)) {
                2 -> playbackController.setState(PlaybackState.PLAYING)
                1 -> playbackController.setState(PlaybackState.LOADING)
                0 -> playbackController.setState(PlaybackState.IDLE)
                3 -> playbackController.setState(PlaybackState.UNKNOWN)
            }
        }
    }

    private lateinit var viewModel: ItemsViewModel
    /**
     * Follows the current channel, keys the retry-pending flag and is written to the saved state
     * for recreation.
     */
    private var currentRadioId: Long = AppConfigs.defaultRadioId()

    private var castContext: CastContext? = null
    private var castManager: CastManager? = null
    private var mediaRouteMenuItem: MenuItem? = null
    /**
     * When a cast session starts, the current station is loaded on the receiver with autoplay. A
     * cast state change rebuilds the options menu.
     */
    private var castListener: CastManager.Listener? = object : CastManager.Listener {
        override fun onSessionStarted() = castCurrentStation(true)
        override fun onCastStateChanged(state: Int) = invalidateOptionsMenu()
    }

    private var binding: MainSideMenuBinding? = null  // Binding object for XML
    /**
     * Throws whenever binding is null, that is, before setContentView in onCreate and after
     * onDestroy clears it.
     */
    private val requiredBinding: MainSideMenuBinding get() = binding!!

    /* ---------------- toolbar ---------------- */
    private fun setupToolbar() {
        setSupportActionBar(requiredBinding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    // ─── Navigation items ────────────────────────────────────────────────
    private fun updateNavItems(appViews: List<AppView>?) {
        // A null list yields empty navigation. Afterwards the navigator's current index is
        // reselected so the highlight matches the shown fragment.
        val items = ArrayList<NavItem>();
        appViews?.forEach { items.add(NavItem(it.label(), it.iconId())) }
        getNavigationView()?.setNavItems(items);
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
        // The channel comes from the playback controller. If there is no channel or no matching
        // audio link, the call returns without starting anything.
        val channel = playbackController.currentChannel() ?: return
        // After a failed attempt the alternative audio link is used
        val url = if (playbackController.isRetryPending(channel.id())) {
            channel.streamFor(false, StreamItem.StreamingLinkType.audio)?.url()
        } else {
            channel.streamFor(true, StreamItem.StreamingLinkType.audio)?.url()
        } ?: return
        StreamService.startStream(this, url)
    }

    /* ------------ listeners ------------ */
    private fun observeViewModel() {
        // Called at the end of onCreate, after the initial list has already been pushed. Each
        // later list replaces the navigation entries.
        viewModel.appViews().observe(this) {
            navigator.setItems(it)
            updateNavItems(it)
        }
        viewModel.chosenMoreItem().observe(this) { openMoreItem(it) }

        viewModel.currentChannel().observe(this) {
            // Records the new station for retries and saved state, and stops the old stream. A new
            // start comes only from the restart signal or a toggle.
            currentRadioId = it.id()
            StreamService.stopStream(this)
            messages.showTitle(it.name())
        }

        // A chosen station is (re)started after playbackDelayMs, as a forced toggle.
        viewModel.shouldRestart().observe(this) {
            if (it) delayHandler.postDelayed({ onPlayToggled(true); viewModel.restartDone() }, playbackDelayMs)
        }

        playbackController.stateLiveData().observe(this) {
            onPlaybackStateChanged(it)
        }
    }

    /* react to local playback status (UNKNOWN → retry / error) */
    private fun onPlaybackStateChanged(state: PlaybackState) {
        // The safe call leaves the top bar untouched when the binding has none.
        requiredBinding.topBar?.playbackState = state

        when (state) {
            // Example: on the first UNKNOWN or GEO_BLOCKED for a station, a retry runs 300 ms
            // later. It flags the station and toggles, which calls startPlayback with the
            // alternative link. A second failure finds the flag set, so it clears the flag and
            // shows the error dialog instead of retrying.
            PlaybackState.GEO_BLOCKED,
            PlaybackState.UNKNOWN -> {
                if (!playbackController.isRetryPending(currentRadioId)) {
                    /* 1st retry */
                    delayHandler.postDelayed({
                        playbackController.setRetryPending(currentRadioId, true)
                        onPlayToggled(false)
                    }, playbackDelayMs)
                } else {
                    /* 2nd failure */
                    playbackController.setRetryPending(currentRadioId, false)
                    DialogUtils.showDialog(
                        this, "", messages.errorMessage(),
                        getString(android.R.string.ok), true, null
                    )
                }
            }
            else -> {}
        }
    }

    /* ---------------- chromecast ---------------- */
    fun castCurrentStation(autoplay: Boolean) {
        // Uses the playback controller's URL and the view model's current channel. It returns
        // without loading when the URL, session, remote client, channel or media info is missing.
        val url = appComponents.playbackController().currentUrl() ?: return
        val session =
            castManager?.castSession ?: return
        val client = session.remoteMediaClient ?: return

        // Registered before the load so it receives the first status update that follows. Because
        // it removes itself, later updates do not open the expanded controls again.
        client.registerCallback(object : RemoteMediaClient.Callback() {
            // Opens the expanded controls, unregisters this callback and clears the state
            // store.
            override fun onStatusUpdated() {
                startActivity(Intent(this@MainSideMenuActivity, ExpandedControlsActivity::class.java))
                client.unregisterCallback(this)                      // one-shot
                stateStore.clear()
            }
        })

        val channel = viewModel.currentChannel().value ?: return
        val mediaInfo = castManager?.buildMediaInfo(channel, url) ?: return

        // The session-start listener passes true, so a new cast session begins playing on the
        // receiver straight away.
        val load = MediaLoadRequestData.Builder()
            .setMediaInfo(mediaInfo)
            .setAutoplay(autoplay)
            .build()

        client.load(load)
    }

    /* ---------------- player proxy ---------------- */
    override fun onStreamStopped(url: String) = Unit

    /**
     * A null state counts as IDLE. UNKNOWN, GEO_BLOCKED and IDLE start playback. PLAYING or LOADING
     * stops the stream, and with force a new start follows after playbackDelayMs.
     */
    override fun onPlayToggled(force: Boolean) {
        val playbackState = playbackController.stateLiveData().value ?: PlaybackState.IDLE
        when (playbackState) {
            PlaybackState.UNKNOWN, PlaybackState.GEO_BLOCKED, PlaybackState.IDLE -> startPlayback()
            PlaybackState.PLAYING, PlaybackState.LOADING -> {
                StreamService.stopStream(this)
                if (force) delayHandler.postDelayed({ startPlayback() }, playbackDelayMs)
            }
            else -> Unit
        }
    }

    /* ---------------- orientation / menu ---------------- */
    override fun updateOrientation(fragment: Fragment?) {
        // Only HomeWithVideoFragment may follow the sensor into landscape. Any other fragment, or
        // null, locks the screen to portrait.
        requestedOrientation =
            if (fragment is HomeWithVideoFragment)
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onMenuClicked() {}

    override fun onCastIntent(castIntent: Intent) { }

    override fun initNavigation() {
        // Runs after the base class sets up navigation. onCreate calls it before the navigator is
        // bound to the activity.
        super.initNavigation()
        navigator.attachNavigationView(getNavigationView())
    }

    override fun onActivityResult(reqCode: Int, resCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resCode, data)
        // Request code 234 returns to the first fragment, whatever the result code.
        if (reqCode == 234) {
            navigator.selectFragment(0, true)           // Navigate to first tab
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)                 // theme first
        super.onCreate(savedInstanceState)         // Call parent
        Logger.debug("FragLifecycle", "MainActivity onCreate savedInstanceState != null? ${savedInstanceState != null}")

        // Must come before initNavigation and any use of requiredBinding, which throws while
        // binding is null.
        binding = DataBindingUtil.setContentView(this, layoutResource())  // inflate binding

        requiredBinding.setLifecycleOwner(this)    // binds lifecycle
        PlaybackInitializer.initialize(applicationContext) // Ensure init

        registerReceiver(
            playbackReceiver,
            IntentFilter("com.garbeno.abssstations.UPDATES_RED_ALELUYA_PERU")
        )                                          // register receiver

        initNavigation()                                // setup views

        navigator.bindActivity(this)

        // Reads back the keys written in onSaveInstanceState. A missing key falls back to the
        // default station and index 0.
        if (savedInstanceState != null) {
            currentRadioId = savedInstanceState.getLong("current_radio_id", AppConfigs.defaultRadioId())
            val index = savedInstanceState.getInt("current_frag_index", 0)
            navigator.restoreFragment(index)       // Restore fragment
        } else {
            navigator.showInitialFragment()        // Show default fragment
        }

        /* ViewModel */
        val factory = ItemsViewModel.Factory(currentRadioId, appComponents)
        // Built after restoration, so the factory receives the restored station id.
        viewModel = ViewModelProvider(this, factory).get(ItemsViewModel::class.java)

        requiredBinding.setViewModel(viewModel)    // Bind to UI
        requiredBinding.setTopBarListener(this)          // Bind listener

        /* observe VM data */
        val initialList = viewModel.appViews().value
        // Pushes the current list at once so navigation has entries during onCreate. The observer
        // added later may deliver it again.
        navigator.setItems(initialList)
        updateNavItems(initialList)

        setupToolbar()
        castContext = CastContext.getSharedInstance(this)
        // Built after viewModel is assigned, so a session start reported through castListener
        // reaches castCurrentStation with viewModel set. It follows the activity lifecycle as an
        // observer until onDestroy removes it.
        castManager = CastManager(castContext, castListener).also { lifecycle.addObserver(it) }
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.main_menu, menu)
        // The cast button is set up only when Play services report SUCCESS. Any Throwable from the
        // setup is sent to Crashlytics, and the menu still shows because the method returns true
        // either way.
        if (ServicesAvailability.getInstance().availabilityStatus(applicationContext) == ServicesAvailability.SUCCESS) {
            try {
                mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug("FragLifecycle", "MainActivity onDestroy")
        castManager?.let { lifecycle.removeObserver(it) }
        // On a configuration change, the controller and app state are kept for the recreated
        // activity. Otherwise the controller is released and AppCleanup runs.
        if (!isChangingConfigurations) {
            playbackController.release()
            AppCleanup.run()
        }
        // Drops every pending cleanupHandler and delayHandler post so none runs against a destroyed
        // activity.
        cleanupHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        // Detaches the listener and drops the binding, so requiredBinding throws from here on.
        binding?.setTopBarListener(null)
        binding = null

        castContext = null
        unregisterReceiver(playbackReceiver)
        // Any Exception from stopping the stream is ignored, so teardown still reaches the field
        // resets below.
        try { StreamService.stopStream(this) } catch (_: Exception) {}
        // Reset fields so no stale objects linger
        mediaRouteMenuItem = null
        castManager = null

    }

    override fun onPause() {
        super.onPause()
        Logger.debug("FragLifecycle", "MainActivity onPause")
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("FragLifecycle", "MainActivity onResume")
        // Each resume sets the source to REMOTE when the cast manager has an active session, and
        // to LOCAL otherwise, including when castManager is null.
        val isRemote = isCastConnected()
        if (isRemote) {
            viewModel.playbackSource().value = PlaybackSource.REMOTE
        } else {
            viewModel.playbackSource().value = PlaybackSource.LOCAL
        }
    }

    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)
        // These keys must match the ones read back in onCreate.
        out.putLong("current_radio_id", currentRadioId)
        out.putInt("current_frag_index", navigator.currentFragmentIndex())
    }

    private fun openMoreItem(item: MoreItem) {
        navigator.handleMoreItem(item)
    }

    fun getNavigationView(): NavigationView? = navigationView
    /**
     * Returns false when castManager is null or has no active session.
     */
    fun isCastConnected(): Boolean = castManager?.hasActiveSession() == true

    companion object Holder
}
