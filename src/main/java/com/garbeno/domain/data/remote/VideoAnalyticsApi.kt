/*
 * Declares the Retrofit endpoints that report viewing analytics for one app, identified by the
 * appId path segment; each returns a Call with no body that the caller must enqueue or execute.
 */
package com.garbeno.domain.data.remote

import com.garbeno.domain.analytics.CurrentlyWatchingLog
import com.garbeno.domain.analytics.WatchedLog
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface VideoAnalyticsApi {

    @POST("apps/{appId}/analytics/currently_watching")
    fun postCurrentlyWatching(@Path("appId") appId: Long, @Body body: CurrentlyWatchingLog): Call<Void>

    /**
     * Removes the currently-watching entry identified by id.
     */
    @DELETE("apps/{appId}/analytics/currently_watching/{id}")
    fun deleteCurrentlyWatching(@Path("appId") appId: Long, @Path("id") id: String): Call<Void>

    @POST("apps/{appId}/analytics/watched")
    fun postWatched(@Path("appId") appId: Long, @Body body: WatchedLog): Call<Void>
}
