package com.garbeno.abssstations

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garbeno.abssstations.ui.SplashScreenActivity
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.garbeno.domain.data.startBackend
import com.garbeno.peruredaleluya.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val backend: BackendServer = startBackend()

    @After
    fun stop() = backend.stop()

    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    @Test
    fun firstStartSeedsAndOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        waitFor { next = shadowOf(splash).nextStartedActivity; next != null }
        assertEquals(MainSideMenuActivity::class.java.name, next!!.component!!.className)
        val main = Robolectric.buildActivity(MainSideMenuActivity::class.java, next).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.drawerList)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(5, list.adapter!!.itemCount)
        println("fragment: " + main.supportFragmentManager.findFragmentById(R.id.frame_container))
    }
}
