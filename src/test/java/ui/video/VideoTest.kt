/*
 * Tests video playback end to end on Robolectric against the test backend. Each test starts the
 * backend and the app, then either gets a VideoActivity from the intent the main screen started
 * (by launch, a home-page link or a station row) or finds the home screen's player. It waits until
 * the player view plays and checks the address it loaded against the backend's media. Failing
 * streams come from editing the served data so their addresses point under missing/.
 */
package ui.video

import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeWithVideoFragment
import backend.BackendServer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.garbeno.abssstations.ui.video.VideoActivity
import com.garbeno.abssstations.ui.video.widget.VideoPlayerView
import com.garbeno.peruredaleluya.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import playback.PlaybackState
import support.startApp
import support.startBackend
import support.waitFor
import util.ScreenKeeper
import host.VideoDecoder
import host.linkRequest
import host.row

@RunWith(RobolectricTestRunner::class)
class VideoTest {
    private var backend: BackendServer? = null

    /** The device's video decoder: the host's pass-through one. */
    @Before
    fun passThroughDecoder() = VideoDecoder.install()

    @After
    fun stop() {
        backend?.stop()
    }

    /** Starts the app on a backend whose channel data is edited; the channel's media addresses are on the backend. */
    private fun start(edit: (String) -> String = { it }): ActivityController<MainSideMenuActivity> {
        backend = startBackend(edit)
        return startApp()
    }

    /**
     * An address on this backend as startBackend rewrote it: media("media/radio2.mp4") is url() +
     * "media/radio2.mp4".
     */
    private fun media(name: String) = backend!!.url() + name


    /** The video screen the main screen started. */
    private fun openVideo(main: MainSideMenuActivity): ActivityController<VideoActivity> {
        // Removes the started intent from the main activity's record, so each start can be opened
        // only once.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(VideoActivity::class.java, intent).setup()
    }

    private fun videoView(video: VideoActivity) = video.findViewById<VideoPlayerView>(R.id.videoView)

    /** Playing, with the video track on the decoder. */
    private fun playing(view: VideoPlayerView) = view.state == PlaybackState.PLAYING && view.player!!.run {
        isPlaying && currentTracks.isTypeSelected(C.TRACK_TYPE_VIDEO)
    }

    private fun uri(view: VideoPlayerView) = view.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    /** Follows a link of the home page as its web view would. */
    private fun followLink(main: MainSideMenuActivity, url: String) {
        val web = main.findViewById<WebView>(R.id.webView)
        // True means the app takes the link itself instead of loading it in the web view.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, linkRequest(url)))
    }

    /** Taps a row of the stations screen (navigation item 1): Radio Uno's audio, Radio Dos's audio, its video. */
    private fun tapStation(main: MainSideMenuActivity, row: Int) {
        row(main.findViewById(R.id.drawerList), 1).performClick()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for all three rows before tapping one, as the list fills asynchronously.
        waitFor { (list.adapter?.itemCount ?: 0) == 3 }
        row(list, row).performClick()
    }

    @Test
    fun aRadioPlaysItsMainVideoStreamWithTheScreenKeptOn() {
        val main = start().get()
        // Channel 2, Radio Dos, whose main video stream is radio2.mp4.
        VideoActivity.launch(main, 2)
        val controller = openVideo(main)
        val view = videoView(controller.get())
        waitFor { playing(view) }
        assertEquals(media("media/radio2.mp4"), uri(view))
        // Reads controller.get() on each call, so after recreate it checks the new activity's
        // window.
        val flags = { controller.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON }
        assertTrue(flags() != 0)
        // a rotation leaves one screen keeper waiting to release the screen: the new screen's
        controller.recreate()
        assertEquals(1, pendingKeepers())
        assertTrue(flags() != 0)
        controller.pause().stop()
        assertEquals(0, flags())
    }

    /** The screen keepers' releases waiting on the main looper. */
    private fun pendingKeepers(): Int {
        fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        // Reads the main looper's private list of pending messages by reflection, then walks it
        // through each Message's next field.
        var message = field(MessageQueue::class.java, "mMessages").get(Looper.getMainLooper().queue) as Message?
        var count = 0
        while (message != null) {
            // Matches ScreenKeeper's class name as a prefix, so its nested and lambda classes
            // count too.
            if (message.callback?.javaClass?.name?.startsWith(ScreenKeeper::class.java.name) == true) count++
            message = field(Message::class.java, "next").get(message) as Message?
        }
        return count
    }

    @Test
    fun aHomePageVideoLinkPlaysTheChosenStream() {
        val main = start().get()
        // Stream 204 of station 2 is the alternative stream, radio2-alt.mp4; stream 203, used
        // further down, is radio2.mp4.
        followLink(main, media("video?station=2&stream=204"))
        val view = videoView(openVideo(main).get())
        waitFor { playing(view) }
        assertEquals(media("media/radio2-alt.mp4"), uri(view))
    }

    @Test
    fun aVideoStationPlaysItsUrl() {
        val main = start().get()
        // Row 2 is Radio Dos's video.
        tapStation(main, 2)
        val view = videoView(openVideo(main).get())
        waitFor { playing(view) }
        assertEquals(media("media/radio2.mp4"), uri(view))
    }

    @Test
    fun stopAndPlayFromTheControls() {
        val main = start().get()
        VideoActivity.launch(main, 2)
        val view = videoView(openVideo(main).get())
        waitFor { playing(view) }
        view.findViewById<View>(R.id.stop).performClick()
        // Stop has to reach both the view's state and the player before play is tried.
        waitFor { view.state == PlaybackState.IDLE && view.player!!.playbackState == Player.STATE_IDLE }
        view.findViewById<View>(R.id.play).performClick()
        waitFor { playing(view) }
    }

    @Test
    fun aFailingRadioStreamIsRetriedOnceWithTheOtherThenTheDialogShows() {
        // Both radio2.mp4 and radio2-alt.mp4 now lie under missing/, so neither plays.
        val main = start { it.replace("/media/radio2", "/missing/radio2") }.get()
        VideoActivity.launch(main, 2)
        val view = videoView(openVideo(main).get())
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The address left loaded is the alternative one, so one retry happened before the dialog;
        // the view's state ends as UNKNOWN.
        assertEquals(media("missing/radio2-alt.mp4"), uri(view))
        assertEquals(PlaybackState.UNKNOWN, view.state)
    }

    @Test
    fun aFailingChosenStreamShowsTheDialogWithoutRetry() {
        val main = start { it.replace("/media/radio2", "/missing/radio2") }.get()
        followLink(main, media("video?station=2&stream=203"))
        val view = videoView(openVideo(main).get())
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // A stream chosen by a link keeps its own address when it fails: there is no switch to
        // radio2-alt.mp4.
        assertEquals(media("missing/radio2.mp4"), uri(view))
    }

    @Test
    fun theHomeWithVideoPlaysTheChannelsVideoAndRotatesToTheVideoAlone() {
        val controller = start()
        // Radio Dos's audio row comes first; the home item opened next then shows the home with
        // video, playing radio2.mp4.
        tapStation(controller.get(), 1)
        row(controller.get().findViewById(R.id.drawerList), 0).performClick()
        // Looks the fragment up on each call, as recreate puts a new one in the container.
        val shown = { controller.get().supportFragmentManager.findFragmentById(R.id.frame_container) }
        waitFor { shown() is HomeWithVideoFragment }
        val view = shown()!!.requireView().findViewById<VideoPlayerView>(R.id.videoView)
        waitFor { playing(view) }
        assertEquals(media("media/radio2.mp4"), uri(view))
        // Full-sensor orientation is what lets the screen rotate to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, controller.get().requestedOrientation)

        RuntimeEnvironment.setQualifiers("+land")
        controller.recreate()
        // In landscape the fragment's root view is the player view itself, which must play again.
        waitFor { (shown()?.view as? VideoPlayerView)?.let { playing(it) } == true }
    }
}
