/*
 * Robolectric tests that drive the side-menu activity against a local backend server, one screen
 * each. open taps a drawer row and returns the fragment shown in the frame container; each test
 * then inspects bindings, list contents and web view state and checks what the screen started.
 * Started activities are taken one by one from the shadow activity, and started services are read
 * as "command url" strings, so tests clear that list before the tap they check. Every backend a
 * test starts is stopped after it.
 */
package app

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebViewClient.ERROR_FILE_NOT_FOUND
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attrs.AppComponents
import app.databinding.EmailFieldBinding
import app.databinding.FragmentHomeBinding
import app.databinding.InfoImageBaseBinding
import app.home.HomeFragment
import app.station.StationAdapter
import app.tracking.ScreenTracker
import backend.BackendServer
import com.garbeno.abssstations.ui.component.InfoContactPresenter
import com.garbeno.abssstations.ui.component.InfoImagePresenter
import com.garbeno.abssstations.ui.component.InfoTextViewPresenter
import com.garbeno.abssstations.ui.items.ItemsViewModel
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.garbeno.abssstations.ui.video.VideoActivity
import com.garbeno.peruredaleluya.R
import config.Config
import model.InfoItemType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import playback.PlaybackState
import host.linkRequest
import host.row
import support.dialogMessage
import support.startApp
import support.startBackend
import support.waitFor
import ui.message.MessageFragment

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    // channel 1's own secondary colour differs from the theme's
    private val backend: BackendServer = startBackend { it.replace("#F5B700", "#00A651") }
    /**
     * Backends that a test starts itself; they are stopped together with the main one.
     */
    private val others = mutableListOf<BackendServer>()
    private val app = startApp()
    /**
     * Read once; after app.recreate the tests call app.get() again for the new activity.
     */
    private val main: MainSideMenuActivity = app.get()

    @After
    fun stop() = (others + backend).forEach { it.stop() }

    /**
     * Runs the tasks queued on the main looper, so results posted by clicks or loads take effect
     * before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the navigation item; the shown screen must have logged itself. */
    private fun open(index: Int): Fragment {
        // Drawer rows by index in these tests: 0 home, 1 stations, 2 info, 3 message, 4 more.
        row(main.findViewById(R.id.drawerList), index).performClick()
        idle()
        val shown = main.supportFragmentManager.findFragmentById(R.id.frame_container)!!
        assertTrue(ScreenTracker.isLogged(shown))
        return shown
    }

    /**
     * Each call takes the next started activity off the queue; it gives null once the queue is
     * empty.
     */
    private fun started(): Intent = shadowOf(main).nextStartedActivity

    /**
     * Example: a start command gives "CMD_START " followed by the media address; a command without
     * key_url ends in a space.
     */
    private fun services(): List<String> = shadowOf(main.application).allStartedServices.map { it.getStringExtra("CMD_NAME") + " " + it.getStringExtra("key_url").orEmpty() }

    @Test
    fun homeLoadsTheChannelsPageAndHandlesItsLinks() {
        // Stations first, so that home is made by a tap instead of being the initial screen.
        open(1)
        val home = open(0) as HomeFragment
        val binding = DataBindingUtil.getBinding<FragmentHomeBinding>(home.requireView())!!
        assertEquals(Color.parseColor("#1E3A5F"), binding.primaryColor)
        // The edited backend colour, not the theme's, is the one bound.
        assertEquals(Color.parseColor("#00A651"), binding.secondaryColor)
        // The image address ends up absolute, under the backend's address.
        assertEquals(backend.url() + "images/radio1.png", binding.image!!.url)
        val web = shadowOf(binding.webView)
        assertEquals(backend.url() + "pages/radio1.html", web.lastLoadedUrl)

        // a failed image leaves the loaded page shown; a failed page keeps it hidden
        fun load(failed: String?, mainFrame: Boolean = false) = web.webViewClient.run {
            // Plays a page load through the web view's client: started, an optional error for the
            // given resource, then finished; linkRequest's mainFrame flag tells a page failure
            // from a resource failure.
            onPageStarted(binding.webView, web.lastLoadedUrl, null)
            failed?.let { onReceivedError(binding.webView, linkRequest(backend.url() + it, mainFrame), object : WebResourceError() {
                override fun getErrorCode() = ERROR_FILE_NOT_FOUND
                override fun getDescription() = "not found"
            }) }
            onPageFinished(binding.webView, web.lastLoadedUrl)
            binding.webView.visibility
        }
        assertEquals(View.VISIBLE, load("images/missing.png"))
        // Runs after the load above, so it shows that a failed page hides a view that was visible.
        assertEquals(View.INVISIBLE, load("pages/radio1.html", mainFrame = true))

        // true means the app handled the link and the web view does not load it.
        fun tap(url: String) = web.webViewClient.shouldOverrideUrlLoading(binding.webView, linkRequest(url))
        assertTrue(tap("https://example.org/page"))
        assertEquals(Intent.ACTION_VIEW to "https://example.org/page", started().let { it.action to it.dataString })
        // A video link with station and stream ids opens VideoActivity with both ids as longs.
        assertTrue(tap(backend.url() + "video?station=2&stream=203"))
        started().let {
            assertEquals(VideoActivity::class.java.name, it.component!!.className)
            assertEquals(2L to 203L, it.getLongExtra("radio_id", 0) to it.getLongExtra("stream_id", 0))
        }
        // without a stream id the page loads itself
        assertEquals(false, tap(backend.url() + "video?station=2"))
        // Cleared so that only the commands caused by the next tap are counted.
        shadowOf(main.application).clearStartedServices()
        assertTrue(tap(backend.url() + "menu"))
        idle()
        // The menu link starts channel 1's audio stream through the stream service.
        assertEquals(listOf("CMD_START " + backend.url() + "media/radio1.wav"), services())
    }

    @Test
    fun stationsListEveryChannelAndATapSelectsOrPlays() {
        val list = open(1).requireView() as RecyclerView
        val adapter = list.adapter as StationAdapter
        // The list fills asynchronously; waitFor polls until all three rows are there.
        waitFor { adapter.itemCount == 3 }
        // One row per stream: channel 2 has an audio row and a video row.
        assertEquals(listOf("Radio Uno audio", "Radio Dos audio", "Radio Dos video"),
            adapter.currentList.map { it.getName() + " " + it.station.getType() })

        // The video row starts VideoActivity with the stream's address instead of playing audio.
        row(list, 2).performClick()
        started().let {
            assertEquals(VideoActivity::class.java.name, it.component!!.className)
            assertEquals(backend.url() + "media/radio2.mp4", it.getStringExtra("video_url"))
        }

        shadowOf(main.application).clearStartedServices()
        // Tapping another channel's audio row switches the current channel in both the view model
        // and the playback controller.
        row(list, 1).performClick()
        idle()
        val items = ViewModelProvider(main)[ItemsViewModel::class.java]
        assertEquals(2L, items.currentChannel().value!!.id)
        assertEquals(2L, AppComponents.playbackController().currentId())
        // At this point only stop commands were sent: the old stream stops before the new one
        // starts.
        assertTrue(services().all { it.startsWith("CMD_STOP") } && services().isNotEmpty())
        // then the chosen channel plays
        waitFor { services().any { it.startsWith("CMD_START") } }
        assertEquals("CMD_START " + backend.url() + "media/radio2.wav", services().last())

        // Setting the shared state directly, with no service reporting it, marks the current
        // channel's rows.
        AppComponents.playbackController().setState(PlaybackState.PLAYING)
        waitFor { adapter.currentList[1].station.isPlaying() }
        // Both of channel 2's rows, audio and video, show as playing.
        assertEquals(listOf(false, true, true), adapter.currentList.map { it.station.isPlaying() })
        assertEquals(R.drawable.station_audio_listening, adapter.currentList[1].getIconRes())

        // the playing channel's row keeps it playing
        shadowOf(main.application).clearStartedServices()
        row(list, 1).performClick()
        idle()
        // No stop or start command is sent, so the playing stream is left alone.
        assertEquals(emptyList<String>(), services())
        assertEquals(PlaybackState.PLAYING, AppComponents.playbackController().state().value)
    }

    @Test
    fun infoShowsTheChannelAndItsContactRowsStartTheirApps() {
        val list = open(2).requireView() as RecyclerView
        // The items in order: image, description, three contacts, page address and version line.
        val items = (list.adapter as ListAdapter<*, *>).currentList
        assertEquals(backend.url() + "images/radio1.png", (items[0] as InfoImagePresenter).image.url)
        // wallpaper is the first row's image view; the wait below needs the downloaded bitmap in
        // it.
        val image = DataBindingUtil.getBinding<InfoImageBaseBinding>(row(list, 0))!!.wallpaper
        waitFor { (image.drawable as? BitmapDrawable)?.bitmap?.width == 48 }  // the stand-in's image, not the placeholder
        assertEquals("Radio Uno transmite música y mensajes las 24 horas.", (items[1] as InfoTextViewPresenter).text)
        assertEquals(listOf(InfoItemType.PHONE, InfoItemType.EMAIL, InfoItemType.WHATSAPP),
            items.subList(2, 5).map { (it as InfoContactPresenter).type })
        assertEquals(backend.url() + "pages/radio1-info.html", (items[5] as InfoTextViewPresenter).text)
        assertEquals(main.getString(R.string.app_name) + " · versión de la aplicación", (items[6] as InfoTextViewPresenter).text)

        // Each contact row starts its own intent, starting with a dial for the phone row.
        row(list, 2).performClick()
        assertEquals(Intent.ACTION_DIAL to "tel:+51100000001", started().let { it.action to it.dataString })
        row(list, 3).performClick()
        // The email intent arrives wrapped in the started intent's EXTRA_INTENT, as a chooser
        // carries its target.
        started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertTrue(it.dataString!!.startsWith("mailto:radio1@example.org?subject="))
        }
        // The third contact row opens its address with ACTION_VIEW.
        row(list, 4).performClick()
        assertEquals(Intent.ACTION_VIEW to "https://wa.me/+51900000001", started().let { it.action to it.dataString })

        // without a dialer the phone row tells so
        shadowOf(main.application).checkActivities(true)
        // checkActivities(true) makes starting an intent that no activity resolves throw, so the
        // row has to handle that and show a toast.
        row(list, 2).performClick()
        assertEquals(main.getString(R.string.something_went_wrong_string), ShadowToast.getTextOfLatestToast())
    }

    /** Fills the message form's fields and taps send; returns the fields. */
    private fun send(fragment: Fragment, vararg texts: String): List<EmailFieldBinding> {
        // Field rows are the container's children in form order; the texts fill the first fields
        // in turn.
        val container = fragment.requireView().findViewById<ViewGroup>(R.id.container)
        val fields = (0 until container.childCount).map { DataBindingUtil.getBinding<EmailFieldBinding>(container.getChildAt(it))!! }
        texts.forEachIndexed { i, text -> fields[i].editText.setText(text) }
        // The form goes out through the send button, not through the keyboard action.
        fragment.requireView().findViewById<View>(R.id.btnSend).performClick()
        return fields
    }

    @Test
    fun messageSendsTheFormAndShowsTheBackendsAnswer() {
        val message = open(3) as MessageFragment
        // The third field is left empty; it is optional, so the form is still sent.
        val fields = send(message, "Ana", "ana@example.org", "", "Hola")
        assertEquals(listOf("Nombre", "Correo electrónico", "Teléfono", "Mensaje"), fields.map { it.inputLayout.hint.toString() })
        // waitFor polls until the dialog shows the configured success message.
        waitFor { dialogMessage() == Config.getInstance("").successMessage }
        assertEquals(1L, backend.messages.single().formId)
        // The backend records each field's param with the typed value, the empty one included.
        assertEquals(mapOf("name" to "Ana", "email" to "ana@example.org", "phone" to "", "message" to "Hola"),
            backend.messages.single().fields)
        // After success every field is emptied.
        assertEquals(listOf("", "", "", ""), fields.map { it.editText.text.toString() })

        // the screen made again (a rotation) keeps what is typed since and shows no answer again
        fields[0].editText.setText("Eva")
        val dialogs = ShadowDialog.getShownDialogs().size
        app.recreate()
        idle()
        val again = app.get().supportFragmentManager.findFragmentById(R.id.frame_container)!!
        assertEquals("Eva", DataBindingUtil.getBinding<EmailFieldBinding>(again.requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0))!!.editText.text.toString())
        // The number of shown dialogs is unchanged, so the answer was not shown a second time.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)

        // a backend without this channel's form answers 404
        val other = startBackend { it.replace("\"messageConfig\"", "\"noForm\"") }.also { others += it }
        send(again, "Ana", "ana@example.org", "", "Hola")
        // The failure message shows once the new backend answers.
        waitFor { dialogMessage() == Config.getInstance("").failureMessage }
        // The new backend still received and recorded the message.
        assertEquals(1, other.messages.size)
    }

    @Test
    fun aFormWithAnEmptyRequiredFieldIsNotSent() {
        // The second field is required and left empty.
        val fields = send(open(3), "Ana", "", "", "Hola")
        idle()
        // idle and a short sleep give any request time to reach the backend before the test checks
        // that none did.
        Thread.sleep(300)
        assertEquals(emptyList<BackendServer.Message>(), backend.messages)
        // Only the empty required field shows the error; the empty optional field does not.
        assertEquals(listOf(null, main.getString(R.string.field_required), null, null), fields.map { it.inputLayout.error?.toString() })
    }

    @Test
    fun moreShowsTheChannelsItemsAndATapOpensIt() {
        val list = open(4).requireView() as RecyclerView
        val schedule = row(list, 1)
        // Each row's title is its second child view.
        assertEquals(listOf("Noticias", "Programación"), (0 until list.childCount).map {
            ((list.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() })
        schedule.performClick()
        idle()
        // The schedule item opens its page outside the app.
        assertEquals(Intent.ACTION_VIEW to backend.url() + "pages/radio1-schedule.html", started().let { it.action to it.dataString })
        // the main screen made again (a rotation) does not open the item again
        app.recreate()
        idle()
        // The activity from the tap was already taken at the check above, so null means nothing
        // new was started.
        assertEquals(null, shadowOf(app.get()).nextStartedActivity)
    }
}
