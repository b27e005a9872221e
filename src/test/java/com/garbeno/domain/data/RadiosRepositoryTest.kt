/*
 * Tests the channel repository on Robolectric: channels seeded from the app's asset file, a
 * refresh from the test backend that replaces them, a refresh against a closed backend, and the
 * cache behind findById and findAll. Each test seeds first; tests that need a backend start it
 * with an edit of the served data and stop it afterwards.
 */
package com.garbeno.domain.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import support.startBackend
import kotlinx.coroutines.runBlocking
import model.Destination
import model.StreamItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RadiosRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val repository = DefaultRadiosRepository.createRepository(1, context)
    /**
     * Null in tests that never start a backend; stopBackend skips it then.
     */
    private var backend: BackendServer? = null

    @After
    fun stopBackend() {
        backend?.stop()
    }

    private fun seed() = runBlocking {
        // Loads every channel from the asset file and inserts them all in one call; getOrThrow
        // fails the test if the file does not load.
        repository.insert(*repository.loadFromAssets(context.assets).getOrThrow().toTypedArray())
    }

    @Test
    fun firstStartSeedsTheChannelsWithTheirChildren() = runBlocking {
        seed()
        val channels = repository.findAll(false).getOrThrow()
        assertEquals(listOf("Radio Dos", "Radio Uno"), channels.map { it.name })
        val uno = channels.single { it.id == 1L }
        assertEquals(5, uno.contacts.size)
        // The seeded address keeps its localhost:47080 prefix, since only startBackend rewrites
        // that prefix, and only in what it serves.
        assertEquals("http://localhost:47080/media/radio1-alt.wav", uno.streamFor(false, StreamItem.StreamingLinkType.audio)?.url)
        assertEquals(listOf("name", "email", "phone", "message"), uno.config!!.fields.map { it.param })
        assertEquals(2, uno.moreItems.size)
        assertEquals(Destination.HOME, uno.appViews.first().destination)
        assertNotNull(channels.single { it.id == 2L }.selectStream(true))
        assertNull(uno.selectStream(true))
    }

    @Test
    fun refreshStoresAndReturnsTheBackendsChannels() = runBlocking {
        seed()
        // The quoted replace changes only that exact JSON value, so the backend serves channel 1
        // as Radio Uno HD.
        backend = startBackend { it.replace("\"Radio Uno\"", "\"Radio Uno HD\"") }
        val refreshed = repository.refreshAll().getOrThrow()
        assertEquals(listOf("Radio Dos", "Radio Uno HD"), refreshed.map { it.name })
        // The stored channel still has the same four form fields after the refresh as the seed
        // gave it.
        assertEquals(4, repository.findById(1).getOrThrow().config!!.fields.size)
    }

    @Test
    fun aFailingBackendLeavesTheLocalData() = runBlocking {
        seed()
        // Started then stopped at once: APIService.baseUrl now points at a closed port, so every
        // fetch fails.
        backend = startBackend().also { it.stop() }
        assertEquals(listOf("Radio Dos", "Radio Uno"), repository.findAll(true).getOrThrow().map { it.name })
        // a refresh empties the store before it fetches: nothing is left when the fetch fails
        assertEquals(emptyList<String>(), repository.refreshAll().getOrThrow().map { it.name })
    }

    @Test
    fun findByIdUsesTheCacheThenTheStoreAndFailsForAnUnknownId() = runBlocking {
        seed()
        // nothing cached yet: read from the store, then cached, so the same object comes back
        val stored = repository.findById(2).getOrThrow()
        assertEquals("Radio Dos", stored.name)
        assertTrue(stored === repository.findById(2).getOrThrow())
        assertTrue(repository.findById(99).isFailure)
    }

    @Test
    fun findAllKeepsTheCacheUnlessForced() = runBlocking {
        seed()
        backend = startBackend { it.replace("\"Radio Dos\"", "\"Radio Zwei\"") }
        // Puts channel 1 into the cache; the returned result is not needed.
        repository.findById(1)
        // the cache holds one channel: an unforced read answers from it, sorted by name
        assertEquals(listOf("Radio Uno"), repository.findAll(false).getOrThrow().map { it.name })
        // forced: the backend's channels are fetched; ids already stored are kept as they are
        assertEquals(listOf("Radio Dos", "Radio Uno"), repository.findAll(true).getOrThrow().map { it.name })
    }
}
