/*
 * Holds one lazily built Retrofit client, rebuilt after baseUrl changes, and creates backend and
 * analytics proxies from it per call. getApplication maps the answer onto APICall: a success hands
 * over the channel list, and anything else reaches onFailure. postSendEmail enqueues with the
 * caller's own callback. The analytics methods return calls that have not been started.
 * getStringFromDataFile reads the bundled data file.
 */
package com.garbeno.domain.data.remote

import android.content.res.AssetManager
import com.garbeno.domain.analytics.CurrentlyWatchingLog
import com.garbeno.domain.analytics.WatchedLog
import com.garbeno.domain.data.remote.model.Radio
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The app's backend, through Retrofit and Gson, and the data file the app is seeded from.
 * The backend's address is the setting `backend.url`, by default the backend on this machine.
 */
object APIService {
    private const val DATA_FILE = "data.json"
    private const val DEFAULT_BACKEND_URL = "http://localhost:47080/"

    /**
     * One shared Gson instance, used by the converter and public to callers.
     */
    val gson = Gson()

    /**
     * Read once, when the object is first used; a value set later replaces it.
     */
    var baseUrl: String = System.getProperty("backend.url") ?: DEFAULT_BACKEND_URL
        set(value) {
            field = value
            // Dropping the cached client makes the next retrofit() call build one for the new
            // address.
            retrofit = null
        }

    private var retrofit: Retrofit? = null

    private interface BackendApi {
        @GET("apps/{appId}")
        fun getApplication(@Path("appId") appId: Long): Call<RadiosResponse>

        @FormUrlEncoded
        @POST("forms/{formId}")
        fun postSendEmail(@Path("formId") formId: Long, @FieldMap params: Map<String, String>): Call<BaseResponse?>
    }

    /**
     * Synchronized, so concurrent first calls build and cache a single client.
     */
    @Synchronized
    private fun retrofit(): Retrofit = retrofit ?: Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        // callbacks run on the network thread: their callers resume coroutines, which need no main thread
        .callbackExecutor { it.run() }
        .build()
        .also { retrofit = it }

    /**
     * A new proxy per call, so each request uses the client current at that time.
     */
    private fun backend(): BackendApi = retrofit().create(BackendApi::class.java)

    private fun analytics(): VideoAnalyticsApi = retrofit().create(VideoAnalyticsApi::class.java)

    /**
     * Reads the whole asset as text. The reader is closed even if reading throws; a missing file
     * throws from open.
     */
    fun getStringFromDataFile(assets: AssetManager): String =
        assets.open(DATA_FILE).bufferedReader().use { it.readText() }

    /** Fetches the application's channels; an answer that is not a success reaches onFailure. */
    fun getApplication(appId: Long, callback: APICall<RadiosResponse, Radio>) {
        backend().getApplication(appId).enqueue(object : Callback<RadiosResponse> {
            override fun onResponse(call: Call<RadiosResponse>, response: Response<RadiosResponse>) {
                // isSuccessful means HTTP 2xx; a 404, for example, becomes an HttpException
                // carrying that response.
                if (response.isSuccessful) {
                    // A null body gives an empty list, still reported as a success.
                    callback.onSuccess(call, response, response.body()?.radios.orEmpty())
                } else {
                    callback.onFailure(call, HttpException(response))
                }
            }

            // Network and conversion errors pass through unchanged.
            override fun onFailure(call: Call<RadiosResponse>, t: Throwable) {
                callback.onFailure(call, t)
            }
        })
    }

    fun postSendEmail(formId: Long, params: Map<String, String>, callback: Callback<BaseResponse?>) {
        // The caller's callback gets the raw response, so a non-2xx answer arrives in its
        // onResponse.
        backend().postSendEmail(formId, params).enqueue(callback)
    }

    /**
     * Only builds the call; nothing is sent until the caller executes or enqueues it.
     */
    fun postVideoAnalyticsCurrentlyWatching(log: CurrentlyWatchingLog, appId: Long): Call<Void> =
        analytics().postCurrentlyWatching(appId, log)

    fun postVideoAnalyticsWatched(log: WatchedLog, appId: Long): Call<Void> =
        analytics().postWatched(appId, log)

    /**
     * A null id throws IllegalStateException with this message before any call is built.
     */
    fun deleteVideoAnalyticsCurrentlyWatching(id: String?, appId: Long): Call<Void> =
        analytics().deleteCurrentlyWatching(appId, checkNotNull(id) { "no currently-watching id" })
}
