/*
 * Checks casting from the main screen through the app's CastContext and ServicesAvailability
 * singletons. Both keep state across tests, so the @Before resets them, and the @After restores
 * availability and tears down the activity. A test makes a device available, waits for the
 * toolbar's media route item and triggers it to start a session. It then inspects what the
 * session's RemoteMediaClient was asked to load, and follows the expanded controls and the
 * playback source in ItemsViewModel.
 */
package com.garbeno.abssstations

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import cast.session.CastContext
import com.garbeno.abssstations.ui.items.ItemsViewModel
import com.garbeno.abssstations.ui.main.ExpandedControlsActivity
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.garbeno.peruredaleluya.R
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import playback.PlaybackSource
import playservices.ServicesAvailability
import support.startApp
import support.startBackend
import support.waitFor

@RunWith(RobolectricTestRunner::class)
class CastTest {
    private val backend: BackendServer = startBackend()
    private var app: ActivityController<MainSideMenuActivity>? = null

    // the stand-in's shared cast context and services outlive a test: each test starts with fresh ones
    @Before
    fun freshCast() {
        // Clears the private static instance field, so the next getSharedInstance builds a new
        // context.
        CastContext::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ServicesAvailability.getInstance().setAvailable(true)
    }

    @After
    fun stop() {
        // Takes the activity through pause, stop and destroy so it does not outlive the test; app
        // is null when a test never started it.
        app?.pause()?.stop()?.destroy()
        ServicesAvailability.getInstance().setAvailable(true)
        backend.stop()
    }

    private fun castContext() = CastContext.getSharedInstance(ApplicationProvider.getApplicationContext())

    /**
     * Null until the toolbar menu holds the route item, which is why start waits for it.
     */
    private fun castButton(main: MainSideMenuActivity) =
        main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.media_route_menu_item)

    private fun start(): MainSideMenuActivity {
        app = startApp()
        return app!!.get().also { main -> waitFor { castButton(main) != null } }
    }

    @Test
    fun theMenuOffersTheCastButtonOnceADeviceIsAvailable() {
        val main = start()
        // With no device the item exists but is hidden.
        assertFalse(castButton(main).isVisible)
        castContext().setDeviceAvailable(true)
        waitFor { castButton(main).isVisible }
    }

    @Test
    fun aStartedSessionCastsTheCurrentStationAndOpensTheExpandedControls() {
        castContext().setDeviceAvailable(true)
        val main = start()
        // Triggering the route item starts a session here; true means the menu handled the action.
        assertTrue(main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.media_route_menu_item, 0))

        val client = castContext().sessionManager.currentCastSession!!.remoteMediaClient!!
        // single fails unless exactly one load request was made.
        val request = client.loaded.single()
        val info: MediaInfo = request.mediaInfo!!
        // The content id is the first station's stream, served by this test's backend.
        assertEquals(backend.url() + "media/radio1.wav", info.contentId)
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, info.streamType)
        assertEquals("Radio Uno en vivo", info.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertEquals("LIVE", info.metadata!!.getString(MediaMetadata.KEY_SUBTITLE))
        assertEquals(true, request.autoplay)

        // the status update opened the expanded controls, which show the cast media and stop it
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ExpandedControlsActivity::class.java.name, opened.component!!.className)
        val controls = Robolectric.buildActivity(ExpandedControlsActivity::class.java, opened).setup().get()
        assertEquals("Radio Uno en vivo", controls.findViewById<TextView>(R.id.castTitle).text.toString())
        assertEquals("LIVE", controls.findViewById<TextView>(R.id.castSubtitle).text.toString())
        controls.findViewById<View>(R.id.castStop).performClick()
        assertNull(client.mediaInfo)
        assertTrue(controls.isFinishing)

        // back on the main screen while the session is connected, playback is remote
        app!!.pause().stop().restart().start().resume()
        assertEquals(PlaybackSource.REMOTE, main.viewModel().playbackSource().value)

        // after the screen was away, a new session casts again
        castContext().sessionManager.endCurrentSession(true)
        assertTrue(main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.media_route_menu_item, 0))
        assertEquals(1, castContext().sessionManager.currentCastSession!!.remoteMediaClient!!.loaded.size)
    }

    @Test
    fun withoutServicesThereIsNoCastButtonAndNoFailure() {
        // With services off before start, no cast button is offered even though a device is
        // available, and pause and resume keep playback local.
        ServicesAvailability.getInstance().setAvailable(false)
        castContext().setDeviceAvailable(true)
        val main = start()
        assertFalse(castButton(main).isVisible)
        app!!.pause().resume()
        assertEquals(PlaybackSource.LOCAL, main.viewModel().playbackSource().value)
    }

    /**
     * ViewModelProvider returns the activity's existing ItemsViewModel when one was already
     * created, so the test reads the state the screen uses.
     */
    private fun MainSideMenuActivity.viewModel() = ViewModelProvider(this)[ItemsViewModel::class.java]
}
