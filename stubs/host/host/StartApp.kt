/*
 * The start command's host (Robolectric is this machine's Android host): starts the backend stand-in on
 * this machine, runs the app as a user starts it (its real Application, its launcher activity, then the
 * main screen the splash opens) and prints what the main screen shows. The setting app.steps lists what
 * the user then does, comma-separated, each followed by what the screen shows:
 *   play      taps the top bar's play button
 *   nav:N     chooses navigation item N (from 0)
 *   wait:MS   lets MS milliseconds pass
 * Run: mvn -q -pl build/app test -Dtest=StartApp -DredirectTestOutput=false [-Dapp.steps=play,wait:3000,play]
 */
package host

import android.content.Intent
import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garbeno.abssstations.ui.SplashScreenActivity
import com.garbeno.peruredaleluya.R
import navigation.NavItem
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.PlaybackState
import app.attrs.AppComponents
import androidx.appcompat.app.AppCompatActivity
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
class StartApp {
    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun idleUntil(ms: Long, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!condition() && System.currentTimeMillis() < end) idle(20)
    }

    @Test
    fun start() {
        val backend = BackendServer(BackendServer.DEFAULT_PORT, Path.of("../../src/main/assets/data.json").toAbsolutePath(), 1).start()
        try {
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            var next: Intent? = null
            idleUntil(20_000) { next = shadowOf(splash).nextStartedActivity; next != null }
            val intent = next ?: error("the splash opened no main screen")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
            val main = Robolectric.buildActivity(type, intent).setup().get()
            val list = main.findViewById<RecyclerView>(R.id.drawerList) ?: main.findViewById(R.id.navigationView)
            idleUntil(20_000) { (list.adapter?.itemCount ?: 0) > 0 }
            show(main, list, "started")
            System.getProperty("app.steps").orEmpty().split(',').filter { it.isNotBlank() }.forEach { step ->
                when {
                    step == "play" -> (main.findViewById<ImageButton>(R.id.btnPlay) ?: main.findViewById(R.id.playButton)).performClick()
                    step.startsWith("nav:") -> {
                        list.measure(0, 0)
                        list.layout(0, 0, 1000, 2000)
                        list.findViewHolderForAdapterPosition(step.removePrefix("nav:").toInt())?.itemView?.performClick()
                    }
                    step.startsWith("wait:") -> idle(step.removePrefix("wait:").toLong())
                }
                idle(700)
                show(main, list, step)
            }
        } finally {
            backend.stop()
        }
    }

    private fun show(main: AppCompatActivity, list: RecyclerView, after: String) {
        val title = (main.findViewById<TextView>(R.id.topbarlabels_title) ?: main.findViewById(R.id.tvTitle))?.text
        val items = (0 until (list.adapter?.itemCount ?: 0)).map {
            ((list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList[it] as NavItem).title
        }
        val fragment = main.supportFragmentManager.findFragmentById(R.id.frame_container)
        val state: PlaybackState? = AppComponents.playbackController().stateLiveData().value
        println("[$after] screen: ${main.javaClass.simpleName} | top bar: $title | navigation: $items | shown: ${fragment?.javaClass?.simpleName} | playback: $state")
    }
}
