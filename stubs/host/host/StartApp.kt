/*
 * The start command's host (Robolectric is this machine's Android host): starts the backend stand-in on
 * this machine, runs the app as a user starts it (its real Application, its launcher activity, then the
 * main screen the splash opens) and prints what the main screen shows. As Android would, it runs the
 * services the app starts, lets the clock go on and offers a video decoder (ServiceHost, VideoDecoder).
 * The setting app.steps lists what the user then does, comma-separated, each followed by what the screen shows:
 *   play        taps the top bar's play button
 *   nav:N       chooses navigation item N (from 0)
 *   station:N   taps row N of the stations screen (opens from nav:1)
 *   link:PATH   follows a link of the home page to PATH on the backend, e.g. link:video?station=2&stream=203
 *   cast        a cast device appears (the cast stand-in's) and the user picks it from the cast button
 *   wait:MS     lets MS milliseconds pass
 * Run: mvn -q -pl build/app test -Dtest=StartApp -DredirectTestOutput=false [-Dapp.steps=play,wait:3000,play]
 */
package host

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.attrs.AppComponents
import backend.BackendServer
import cast.session.CastContext
import com.garbeno.abssstations.ui.SplashScreenActivity
import com.garbeno.abssstations.ui.video.VideoActivity
import com.garbeno.abssstations.ui.video.widget.VideoPlayerView
import com.garbeno.domain.data.remote.APIService
import com.garbeno.peruredaleluya.R
import com.google.android.gms.cast.MediaMetadata
import navigation.NavItem
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Path
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val application: Application = ApplicationProvider.getApplicationContext()
    private val services = ServiceHost(application)
    private var video: VideoActivity? = null

    /** Lets time pass: the main looper's clock goes on with real time, and started services run. */
    private fun idle(ms: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (!until() && System.currentTimeMillis() < end) {
            // The clock moves in 20 ms steps with a 20 ms real sleep between them, and until is
            // checked only between steps, so due work runs in batches rather than at its own time
            // as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            services.run()
            Thread.sleep(20)
        }
    }

    @Test
    fun start() {
        VideoDecoder.install()
        val backend = BackendServer(BackendServer.DEFAULT_PORT, Path.of("../../src/main/assets/data.json").toAbsolutePath(), 1).start()
        try {
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            var next: Intent? = null
            idle(20_000) { next = shadowOf(splash).nextStartedActivity; next != null }
            val intent = next ?: error("the splash opened no main screen")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
            val main = Robolectric.buildActivity(type, intent).setup().get()
            val list = main.findViewById<RecyclerView>(R.id.drawerList) ?: main.findViewById(R.id.navigationView)
            idle(20_000) { (list.adapter?.itemCount ?: 0) > 0 }
            show(main, list, "started")
            System.getProperty("app.steps").orEmpty().split(',').filter { it.isNotBlank() }.forEach { step ->
                val (name, argument) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
                when (name) {
                    "play" -> (main.findViewById<ImageButton>(R.id.btnPlay) ?: main.findViewById(R.id.playButton)).performClick()
                    "nav" -> row(list, argument.toInt()).performClick()
                    "station" -> main.findViewById<RecyclerView>(R.id.recyclerView)?.let { row(it, argument.toInt()).performClick() }
                    "link" -> main.findViewById<WebView>(R.id.webView)?.let { web ->
                        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, linkRequest(APIService.baseUrl + argument))
                    }
                    "cast" -> {
                        CastContext.getSharedInstance(application).setDeviceAvailable(true)
                        idle(300)
                        main.findViewById<Toolbar>(R.id.toolbar)?.menu?.performIdentifierAction(R.id.media_route_menu_item, 0)
                    }
                    "wait" -> idle(argument.toLong())
                }
                idle(1_500)
                // Robolectric only records started activities; here just a started VideoActivity
                // is built and shown, and any other started activity is never launched.
                shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == VideoActivity::class.java.name }?.let {
                    video = Robolectric.buildActivity(VideoActivity::class.java, it).setup().get()
                    idle(3_000)
                }
                show(main, list, step)
            }
        } finally {
            backend.stop()
        }
    }

    private fun show(main: AppCompatActivity, list: RecyclerView, after: String) {
        val title = (main.findViewById<TextView>(R.id.topbarlabels_title) ?: main.findViewById(R.id.tvTitle))?.text
        val items = (list.adapter as? ListAdapter<*, *>)?.currentList?.map { (it as NavItem).title }
        val fragment = main.supportFragmentManager.findFragmentById(R.id.frame_container)
        val state = AppComponents.playbackController().stateLiveData().value
        val videoState = video?.findViewById<VideoPlayerView>(R.id.videoView)?.state
        val homeVideoState = main.findViewById<VideoPlayerView>(R.id.videoView)?.state
        val cast = CastContext.getSharedInstance(application).sessionManager.currentCastSession?.remoteMediaClient?.mediaInfo
        println("[$after] screen: ${main.javaClass.simpleName} | top bar: $title | navigation: $items" +
            " | shown: ${fragment?.javaClass?.simpleName} | playback: $state" +
            (homeVideoState?.let { " | home video: $it" } ?: "") +
            (videoState?.let { " | video screen: $it" } ?: "") +
            (cast?.let { " | casting: ${it.metadata?.getString(MediaMetadata.KEY_TITLE)} ${it.contentId}" } ?: ""))
    }
}

/** Row index of the list, laid out as on a screen, for a user's tap. */
fun row(list: RecyclerView, index: Int): View {
    // Laid out at a fixed 1000 by 2000 pixels rather than a screen's size, so rows past that
    // height are not bound and asking for their index ends in an error.
    list.measure(0, 0)
    list.layout(0, 0, 1000, 2000)
    return list.findViewHolderForAdapterPosition(index)?.itemView ?: error("no row $index")
}

/** A user's tap on a link of a web page, as the web view hands it to its client; not mainFrame: a page's resource. */
fun linkRequest(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
    // Unlike a request a real web view passes on, these answers are fixed: always GET with no
    // headers, never a redirect, always with a user gesture.
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = mainFrame
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}
