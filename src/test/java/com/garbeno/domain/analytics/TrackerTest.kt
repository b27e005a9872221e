package com.garbeno.domain.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import backend.BackendServer
import support.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend: BackendServer = startBackend()

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun watchingReportsReachTheBackendThroughTheirWorkers() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        Tracker.init(context, "device-1")

        Tracker.registerUserWatching(1, "video", "stream-203", 1_700_000_000_999, "http://localhost/v.mp4")
        assertEquals(1_700_000_000L, backend.watching.getValue("device-1").get("startTimestamp").asLong)

        Tracker.registerWatched(1, "video", "stream-203", 1_700_000_000_000, 1_700_000_060_000, null)
        assertEquals(60L, backend.watched.single().get("duration").asLong)

        Tracker.unregisterUserWatching(1)
        assertEquals(emptySet<String>(), backend.watching.keys)
    }
}
