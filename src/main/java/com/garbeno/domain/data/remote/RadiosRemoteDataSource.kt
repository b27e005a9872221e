/*
 * Fetches the channel list for appId from the network through a callback API and adapts it to the
 * RadiosDataSource interface. findAll switches to ioDispatcher, suspends until the callback
 * answers, converts each Radio to a Channel, sorts the result by name and wraps it in a Result.
 * Clear, delete and insert do nothing, and findById throws.
 */
package com.garbeno.domain.data.remote

import com.garbeno.domain.data.RadiosDataSource
import com.garbeno.domain.data.remote.model.Radio
import com.garbeno.domain.data.remote.model.asDomainModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import model.Channel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RadiosRemoteDataSource(
    private val appId: Long,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RadiosDataSource {

    /**
     * Suspends until exactly one of the two callbacks resumes the continuation; the channels are
     * read from the response body, not from the list argument.
     */
    private suspend fun getAllRadiosFromNetwork(): List<Channel> {
        return suspendCancellableCoroutine { continuation ->
            APIService.getApplication(appId, object : APICall<RadiosResponse, Radio> {
                override fun onSuccess(call: Call<RadiosResponse>, response: Response<RadiosResponse>, list: List<Radio>) {
                    val stations = response.body()?.radios
                    // A missing body or a null radios field gives an empty list, so findAll
                    // reports success with no channels rather than a failure.
                    val channels: List<Channel> = stations?.map { it.asDomainModel() } ?: emptyList()
                    continuation.resume(channels)
                }

                override fun onFailure(call: Call<RadiosResponse>, throwable: Throwable) {
                    // Wrapping the throwable in an Exception lets findAll's catch block turn any
                    // failure, including an Error, into Result.failure.
                    continuation.resumeWithException(Exception(throwable))
                }
            })
        }
    }

    override suspend fun clear() {
    }

    override suspend fun delete(id: Long) {
    }

    override suspend fun findAll(): Result<List<Channel>> = withContext(ioDispatcher) {
        return@withContext try {
            val channels = getAllRadiosFromNetwork()
            // Sorting compares names, so "Rock" and "Jazz" come back as "Jazz" then "Rock".
            val sortedChannels = channels.sortedBy { channel -> channel.name }

            Result.success(sortedChannels)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun findById(id: Long): Result<Channel> {
        // This is thrown directly rather than returned as Result.failure, so callers must catch
        // it.
        throw RuntimeException("Remote Find By Id not available")
    }

    override suspend fun insert(vararg channels: Channel) {
    }
}
