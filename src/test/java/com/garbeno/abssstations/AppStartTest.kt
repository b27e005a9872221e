/*
 * Checks how the app starts against a BackendServer whose first station is renamed in the served
 * data, so the title shows the new name only when the start-up refresh ran. startApp brings up
 * MainSideMenuActivity, and the helpers read its drawer, top bar title and the fragment in
 * frame_container. There is one test for each start path: with network, without it, after choosing
 * a drawer row and rotating, and with the other main screen.
 */
package com.garbeno.abssstations

import android.net.ConnectivityManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.home.HomeFragment
import app.info.InfoFragment
import backend.BackendServer
import com.garbeno.abssstations.ui.main.MainActivity
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.garbeno.peruredaleluya.R
import host.row
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.startApp
import support.startBackend
import support.waitFor

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    // the backend has refreshed data: the name tells whether the refresh happened
    private val backend: BackendServer = startBackend { it.replace("\"Radio Uno\"", "\"Radio Uno HD\"") }

    @After
    fun stop() = backend.stop()

    private fun drawer(activity: MainSideMenuActivity) = activity.findViewById<RecyclerView>(R.id.drawerList)

    private fun title(activity: MainSideMenuActivity) = activity.findViewById<TextView>(R.id.topbarlabels_title).text.toString()

    private fun shownFragment(activity: MainSideMenuActivity) = activity.supportFragmentManager.findFragmentById(R.id.frame_container)

    @Test
    fun firstStartSeedsRefreshesAndShowsTheChannelsNavigation() {
        val main = startApp().get()
        // The edited name can only come from data fetched from this backend after start.
        assertEquals("Radio Uno HD", title(main))
        assertEquals(5, drawer(main).adapter!!.itemCount)
        assertTrue(shownFragment(main) is HomeFragment)
    }

    @Test
    fun startWithoutNetworkSkipsTheRefresh() {
        val connectivity = ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSystemService(ConnectivityManager::class.java)
        // With no active network the refresh is skipped, so the name from the served data's edit
        // never appears.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val main = startApp().get()
        assertEquals("Radio Uno", title(main))
        assertTrue(shownFragment(main) is HomeFragment)
    }

    @Test
    fun aNavigationItemShowsItsFragmentAndRotationKeepsIt() {
        val controller = startApp()
        val list = drawer(controller.get())
        // Row 2 opens InfoFragment.
        row(list, 2).performClick()
        assertTrue(shownFragment(controller.get()) is InfoFragment)

        // recreate rebuilds the activity as a rotation would. The drawer fills again
        // asynchronously, hence the wait.
        controller.recreate()
        waitFor { drawer(controller.get()).adapter!!.itemCount > 0 }
        assertTrue(shownFragment(controller.get()) is InfoFragment)
        // The navigator keeps index 2, the row chosen before the rebuild.
        assertEquals(2, controller.get().navigator.currentFragmentIndex())
    }

    @Test
    fun theOtherMainScreenOpensWithTheChannelsNavigation() {
        // MainActivity is built only after startApp has brought up the app once.
        startApp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.findViewById<RecyclerView>(R.id.navigationView)
        waitFor { bar.adapter!!.itemCount > 0 }
        assertEquals(5, bar.adapter!!.itemCount)
        assertEquals("Radio Uno HD", main.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.frame_container) is HomeFragment)
    }
}
