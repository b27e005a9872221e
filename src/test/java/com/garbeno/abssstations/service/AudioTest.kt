/*
 * Checks audio playback end to end. The app starts against a BackendServer whose data can be
 * edited, a channel is selected in ItemsViewModel, and the top bar's play button is tapped. An
 * observer appends every playback controller state to states, and waitForStates waits until the
 * expected states appear in order, running the ServiceHost's pending work on each poll so
 * StreamService can act. Tests cover play and stop, retries with the alternative link, the error
 * and no-network dialogs, a media session command, and loss of audio focus or noisy output.
 */
package com.garbeno.abssstations.service

import android.app.Application
import android.app.Notification
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.attrs.AppComponents
import backend.BackendServer
import com.garbeno.abssstations.ui.items.ItemsViewModel
import com.garbeno.abssstations.ui.main.MainActivity
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.garbeno.abssstations.view.TopBarLabelsView
import com.garbeno.abssstations.view.TopBarView
import com.garbeno.peruredaleluya.R
import host.ServiceHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import playback.PlaybackState
import support.dialogMessage
import support.startApp
import support.startBackend
import support.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioTest {
    private val application: Application = ApplicationProvider.getApplicationContext()
    /**
     * Runs the app's services in the test. run() handles what the screens have sent them, and
     * service() gives a running service, or null when none was created.
     */
    private val services = ServiceHost(application)
    private var backend: BackendServer? = null

    @After
    fun stop() {
        backend?.stop()
    }

    /** Every state the screens were given, in order: some last only a moment. */
    private val states = mutableListOf<PlaybackState>()

    /** Starts the app against a backend whose data is edited, chooses the channel and taps the top bar's play button. */
    private fun startAndPlay(channel: Long = 1, edit: (String) -> String = { it }): MainSideMenuActivity {
        backend = startBackend(edit)
        val main = startApp().get()
        ViewModelProvider(main)[ItemsViewModel::class.java].select(channel)
        // Registered after the app has started, so only states from this point on are recorded.
        AppComponents.playbackController().stateLiveData().observeForever { states += it }
        tapPlay(main)
        return main
    }

    private fun tapPlay(main: MainSideMenuActivity) {
        // The landscape layout has no btnPlay, so the lookup falls back to playButton.
        val play = main.findViewById<ImageButton>(R.id.btnPlay) ?: main.findViewById(R.id.playButton)  // landscape: playButton
        // Waits until the button is enabled before tapping it.
        waitFor { play.isEnabled }
        play.performClick()
    }

    /** Waits until the states given since the last wait include these, in this order. */
    private fun waitForStates(vararg expected: PlaybackState) {
        waitFor {
            // Service work runs on every poll, because the states come from it.
            services.run()
            var next = 0
            // Checks that expected is an in-order subsequence of states. For states LOADING, IDLE,
            // PLAYING and expected LOADING, PLAYING, next goes from 0 to 1 to 2 and the wait ends;
            // other states in between are allowed.
            states.forEach { if (next < expected.size && it == expected[next]) next++ }
            next == expected.size
        }
        // Cleared so that the next wait only looks at states given after this one.
        states.clear()
    }

    @Test
    fun playThenStopFromTheTopBar() {
        val main = startAndPlay()
        val topBar = main.findViewById<TopBarLabelsView>(R.id.topBarLabels)
        waitForStates(PlaybackState.LOADING, PlaybackState.PLAYING)
        assertEquals(PlaybackState.PLAYING, topBar.playbackState)
        assertEquals("Radio Uno en vivo", main.findViewById<TextView>(R.id.tvSubtitle).text.toString())
        // The stream runs in a foreground service whose notification carries the app name as its
        // title.
        val notification = shadowOf(services.service(StreamService::class.java)).lastForegroundNotification
        assertEquals(main.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE))
        tapPlay(main)
        waitForStates(PlaybackState.IDLE)
        // Moves the main looper clock on by one second, so anything the top bar posted with a
        // delay has run before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(PlaybackState.IDLE, topBar.playbackState)
    }

    @Test
    fun theOtherMainScreensTopBarPlaysAndStops() {
        backend = startBackend()
        startApp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppComponents.playbackController().stateLiveData().observeForever { states += it }
        val play = main.findViewById<ImageButton>(R.id.btnPlay)
        // Waits for the title, so the screen has its data before play is tapped.
        waitFor { main.findViewById<TextView>(R.id.tvTitle).text.isNotEmpty() }
        play.performClick()
        waitForStates(PlaybackState.PLAYING)
        assertEquals(PlaybackState.PLAYING, main.findViewById<TopBarView>(R.id.topBar).playbackState)
        waitFor { play.isEnabled }
        play.performClick()
        waitForStates(PlaybackState.IDLE)
    }

    @Test
    fun aFailedStreamIsRetriedWithTheAlternativeLink() {
        // Only channel 2's main link is broken, so the first try fails with UNKNOWN and the retry
        // with the alternative link plays.
        startAndPlay(2) { it.replace("media/radio2.wav", "missing/radio2.wav") }
        waitForStates(PlaybackState.UNKNOWN, PlaybackState.LOADING, PlaybackState.PLAYING)
        assertEquals(true, AppComponents.playbackController().isRetryPending(2))
    }

    @Test
    fun aGeoBlockedStreamIsRetriedWithTheAlternativeLink() {
        backend = startBackend()
        startApp()
        services.run()  // the start's stop commands, before the state comes
        shadowOf(Looper.getMainLooper()).idle()
        AppComponents.playbackController().stateLiveData().observeForever { states += it }
        // The state is set on the controller directly, with no stream having failed, so the
        // controller alone must start the retry for channel 1.
        AppComponents.playbackController().setState(PlaybackState.GEO_BLOCKED)
        waitForStates(PlaybackState.GEO_BLOCKED, PlaybackState.LOADING, PlaybackState.PLAYING)
        assertEquals(true, AppComponents.playbackController().isRetryPending(1))
    }

    /**
     * The land qualifier loads the landscape layouts, where the subtitle shows in subtitleView and
     * fades in while playing.
     */
    @Test
    @Config(qualifiers = "land")
    fun theLandscapeTopBarShowsTheSubtitleWhilePlaying() {
        val main = startAndPlay()
        val subtitle = main.findViewById<TextView>(R.id.subtitleView)
        assertEquals("Radio Uno en vivo", subtitle.text.toString())
        waitForStates(PlaybackState.LOADING, PlaybackState.PLAYING)
        // Alpha reaching 1 means the fade-in has finished.
        waitFor { subtitle.alpha == 1f }
    }

    @Test
    fun aSecondFailureShowsTheErrorDialog() {
        val main = startAndPlay { it.replace("media/radio1", "missing/radio1") }
        // Two UNKNOWN states: the first try fails and the retry fails too, after which no retry is
        // pending.
        waitForStates(PlaybackState.UNKNOWN, PlaybackState.UNKNOWN)
        waitFor { dialogMessage() != null }
        assertEquals(main.getString(R.string.something_went_wrong_string), dialogMessage())
        assertEquals(false, AppComponents.playbackController().isRetryPending(1))
    }

    @Test
    fun withoutNetworkPlayShowsTheNoNetworkDialog() {
        backend = startBackend()
        val main = startApp().get()
        // The network goes away only after start, so start-up ran normally and just the play tap
        // meets no network.
        shadowOf(application.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tapPlay(main)
        assertEquals(main.getString(R.string.no_network_message), dialogMessage())
        services.run()
        // No StreamService was created, so the play tap never reached the service.
        assertEquals(null, services.service(StreamService::class.java))
    }

    @Test
    fun theMediaSessionsStopCommandStopsTheStream() {
        startAndPlay()
        waitForStates(PlaybackState.PLAYING)
        // Robolectric's media sessions take no commands from controllers: the command reaches the session's
        // callback as the system hands it on
        val service = services.service(StreamService::class.java)!!
        // The service keeps its callback in a private field, which is read here by reflection.
        val callback = StreamService::class.java.getDeclaredField("mediaCallback").apply { isAccessible = true }
        (callback.get(service) as MediaSessionCompat.Callback).onStop()
        waitForStates(PlaybackState.IDLE)
    }

    @Test
    fun losingAudioFocusOrBecomingNoisyStopsAPlayingStream() {
        val main = startAndPlay()
        waitForStates(PlaybackState.PLAYING)
        val audio = application.getSystemService(AudioManager::class.java)
        // Calls the listener of the app's last focus request, as the system would on a permanent
        // loss.
        shadowOf(audio).lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        waitForStates(PlaybackState.IDLE)

        tapPlay(main)
        waitForStates(PlaybackState.PLAYING)
        // The noisy broadcast stops the second play in the same way.
        application.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        waitForStates(PlaybackState.IDLE)
    }
}
