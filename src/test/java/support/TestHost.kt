package support

import android.os.Looper
import backend.BackendServer
import com.garbeno.domain.data.remote.APIService
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.nio.file.Path

/** Starts the backend stand-in on a free port, serving the app's data file as edited, and points the app at it. */
fun startBackend(edit: (String) -> String = { it }): BackendServer {
    val data = Files.createTempFile("backend", ".json")
    Files.writeString(data, edit(Files.readString(Path.of("../../src/main/assets/data.json"))))
    return BackendServer(0, data, 1).start().also { APIService.baseUrl = it.url() }
}

/** Runs the main looper until the condition holds; background work (network, database) goes on meanwhile. */
fun waitFor(condition: () -> Boolean) {
    repeat(800) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    fail("timed out waiting")
}
