/*
 * Shared test helpers: startBackend serves an edited copy of the app's data file and points
 * APIService at it, startApp goes from the splash to the main screen, and waitFor advances the
 * main looper while background threads run. startBackend has to come before startApp, since the
 * splash's refresh reads from the address it sets.
 */
package support

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garbeno.abssstations.ui.SplashScreenActivity
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.garbeno.peruredaleluya.R
import com.garbeno.domain.data.remote.APIService
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import java.nio.file.Files
import java.time.Duration
import java.nio.file.Path

/**
 * Starts the backend stand-in on a free port, serving the app's data file as edited, with its media addresses
 * on this backend, and points the app at it. A refresh (the splash does one when online) brings these addresses.
 */
fun startBackend(edit: (String) -> String = { it }): BackendServer {
    val data = Files.createTempFile("backend", ".json")
    val backend = BackendServer(0, data, 1).start()
    val channels = Files.readString(Path.of("../../src/main/assets/data.json")).replace("http://localhost:47080/", backend.url())
    // The edit runs on the rewritten text, so it sees this backend's addresses.
    Files.writeString(data, edit(channels))
    APIService.baseUrl = backend.url()
    return backend
}

/**
 * Runs the main looper until the condition holds, its clock going on as real time does, while background work
 * (network, database, players) goes on.
 */
fun waitFor(condition: () -> Boolean) {
    // 800 rounds of 25 ms of looper time and a 25 ms sleep: about 20 s on the looper clock, and at
    // least 20 s of real time, before the test fails.
    repeat(800) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        if (condition()) return
        Thread.sleep(25)
    }
    fail("timed out waiting")
}

/** The message of the dialog shown last, if any. */
fun dialogMessage() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** Starts the app from its launcher activity and opens the main screen the splash asks for, once its items are shown. */
fun startApp(): ActivityController<MainSideMenuActivity> {
    val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
    var next: Intent? = null
    // nextStartedActivity removes the intent it returns, so it is kept in next for the checks
    // below.
    waitFor { next = shadowOf(splash).nextStartedActivity; next != null }
    assertEquals(MainSideMenuActivity::class.java.name, next!!.component!!.className)
    return Robolectric.buildActivity(MainSideMenuActivity::class.java, next).setup().also { opened ->
        waitFor { opened.get().findViewById<RecyclerView>(R.id.drawerList).adapter!!.itemCount > 0 }
    }
}
