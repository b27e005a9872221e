/*
 * Checks that the Tracker's watching reports reach the test backend through background work: a
 * watching start, a finished watch and an unregister are each sent, then waited for on the
 * backend's records.
 */
package com.garbeno.domain.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import support.startApp
import support.startBackend
import support.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started as the test is built, before startApp, so the splash's refresh already finds this
     * backend.
     */
    private val backend: BackendServer = startBackend()

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun watchingReportsReachTheBackendThroughTheirWorkers() {
        // Android names the app's process after its package; Robolectric leaves it null, and WorkManager
        // runs no work in a process it takes for a secondary one
        context.applicationInfo.processName = context.packageName
        startApp()

        Tracker.registerUserWatching(1, "video", "stream-203", 1_700_000_000_999, "http://localhost/v.mp4")
        waitFor { backend.watching.isNotEmpty() }
        // The start time goes in as milliseconds and arrives as whole seconds: 1_700_000_000_999
        // ms gives 1_700_000_000 s, the last 999 ms dropped.
        assertEquals(1_700_000_000L, backend.watching.values.single().get("startTimestamp").asLong)

        Tracker.registerWatched(1, "video", "stream-203", 1_700_000_000_000, 1_700_000_060_000, null)
        waitFor { backend.watched.isNotEmpty() }
        // Duration in seconds: (1_700_000_060_000 - 1_700_000_000_000) ms is 60_000 ms, which is
        // 60 s.
        assertEquals(60L, backend.watched.single().get("duration").asLong)

        Tracker.unregisterUserWatching(1)
        waitFor { backend.watching.isEmpty() }
    }
}
