/*
 * Provides radio Channel records, with local storage as the source returned to callers, a remote
 * source used to refresh it, and an in-memory map keyed by channel id. Reads run on the injected
 * dispatcher. Non-forced reads answer from the map when they can. Otherwise, remote results are
 * written into local storage, local storage is read back, and that read repopulates the map.
 */
package com.garbeno.domain.data

import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import com.garbeno.domain.data.local.AppDatabase
import com.garbeno.domain.data.local.RadiosLocalDataSource
import com.garbeno.domain.data.remote.APIService
import com.garbeno.domain.data.remote.RadiosRemoteDataSource
import com.garbeno.domain.data.remote.RadiosResponse
import com.garbeno.domain.data.remote.model.asDomainModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Channel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class DefaultRadiosRepository(
    internal val localDataSource: RadiosDataSource,
    internal val remoteDataSource: RadiosDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RadiosRepository {

    /**
     * Null until a local read returns at least one channel. An empty local result leaves it null,
     * so the next non-forced findAll goes to the network again.
     */
    internal var cachedRadios: ConcurrentMap<Long, Channel>? = null

    override suspend fun findAll(forceUpdate: Boolean): Result<List<Channel>> {
        return withContext(ioDispatcher) {
            if (!forceUpdate) {
                // Respond immediately with cache if available
                cachedRadios?.let { cachedRadios ->
                    return@withContext Result.success(cachedRadios.values.sortedBy { it.name })
                }
            }

            // Network call from remoteDataSource
            val remoteRadios = remoteDataSource.findAll()

            if (remoteRadios.isSuccess) {
                // Cache locally
                try {
                    // Insert errors are logged and swallowed so the local read below still runs.
                    remoteRadios.getOrNull()?.let { insert(*it.toTypedArray()) }
                } catch (e: Exception) {
                    Log.e("coroutine", "Exception: ${e.message}", e)
                }
            }

            // Return the locally saved data
            val localRadios = localDataSource.findAll()

            if (localRadios.isSuccess) {
                localRadios.getOrNull()?.let { radios ->
                    refreshCache(radios)
                }
            }

            // The local result is returned even when the remote fetch failed, so callers see stale
            // data rather than the remote error.
            return@withContext localRadios
        }
    }

    override suspend fun findById(radioId: Long, forceUpdate: Boolean): Result<Channel> {
        return withContext(ioDispatcher) {
            // On a cache miss without forceUpdate, the remote source is skipped and only local
            // storage is queried.
            if (!forceUpdate) {
                getRadioWithId(radioId)?.let {
                    return@withContext Result.success(it)
                }
            }

            if (forceUpdate) {
                val remoteRadio = remoteDataSource.findById(radioId)
                if (remoteRadio.isSuccess) {
                    remoteRadio.getOrNull()?.let { insert(it) }
                }
            }

            val localRadio = localDataSource.findById(radioId)
            if (localRadio.isSuccess) {
                localRadio.getOrNull()?.let { cacheRadio(it) }
            }

            return@withContext localRadio
        }
    }

    override suspend fun refreshAll(): Result<List<Channel>> {
        return withContext(ioDispatcher) {
            // Cache and local storage are emptied first. If the remote fetch then fails, the local
            // read finds no rows.
            clear()
            findAll(true)
        }
    }

    override fun reset() {
    }

    override suspend fun insert(vararg radios: Channel): Unit {
        return localDataSource.insert(*radios)
    }

    override suspend fun clear(): Unit {
        cachedRadios?.clear()
        return localDataSource.clear()
    }

    override suspend fun delete(id: Long): Unit {
        return localDataSource.delete(id)
    }

    /**
     * Replaces the map's contents rather than merging, so channels missing from the latest local
     * read drop out of the cache.
     */
    private fun refreshCache(radios: List<Channel>) {
        cachedRadios?.clear()
        radios.forEach { cacheRadio(it) }
    }

    private fun getRadioWithId(id: Long): Channel? {
        return cachedRadios?.get(id)
    }

    private fun cacheRadio(radio: Channel) {
        // Creates the map lazily on the first channel cached.
        if (cachedRadios == null) {
            cachedRadios = ConcurrentHashMap()
        }
        cachedRadios?.put(radio.id, radio)
    }

    override suspend fun loadFromAssets(assetManager: AssetManager): Result<List<Channel>> = withContext(ioDispatcher) {
        try {
            // Parses the bundled JSON file into RadiosResponse and maps each entry to a Channel;
            // the result is neither stored locally nor cached.
            val radios : List<Channel> = APIService.gson.fromJson(APIService.getStringFromDataFile(assetManager), RadiosResponse::class.java).radios.map { it.asDomainModel() }
            Result.success(radios)
        } catch (e: Exception) {
            // Any parse or read error becomes this generic failure, and the original exception is
            // not attached.
            Result.failure(Exception("Error loading data from assets"))
        }
    }


    companion object {

        @Volatile
        private var database: AppDatabase? = null

        @JvmStatic
        fun createRepository(appId: Long, context: Context): DefaultRadiosRepository {

            // Pairs a local source over a database built from the context with a remote source
            // keyed by appId, using the default IO dispatcher.
            return DefaultRadiosRepository(
                RadiosLocalDataSource(AppDatabase.create(context)),
                RadiosRemoteDataSource(appId)
            )
        }
    }
}
