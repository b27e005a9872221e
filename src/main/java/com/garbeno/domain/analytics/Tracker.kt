/*
 * Single app-wide entry point that sends events and screen views to Firebase Analytics and
 * schedules workers that report watching activity. init must run first: it stores the application
 * context, the Firebase instance and a token. logEvent, logScreen and the watching methods throw a
 * RuntimeException until then. Watching calls cut millisecond times to whole seconds before
 * handing them to CurrentlyWatchingWorker, WatchedWorker or DeleteWatchingWorker.
 */
package com.garbeno.domain.analytics

import android.content.Context
import android.os.Bundle
import com.garbeno.domain.data.remote.workers.CurrentlyWatchingWorker
import com.garbeno.domain.data.remote.workers.DeleteWatchingWorker
import com.garbeno.domain.data.remote.workers.WatchedWorker
import com.google.firebase.analytics.FirebaseAnalytics

object Tracker {
    private lateinit var analytics: FirebaseAnalytics
    /**
     * Only init sets this. While it is null, the currently-watching and delete calls do nothing.
     */
    private var token: String? = null
    /**
     * Holds the application context rather than the caller's, so the workers get a context that
     * outlives any one screen.
     */
    private lateinit var applicationContext: Context

    /**
     * init sets the context before analytics, so passing this check also means applicationContext
     * is set.
     */
    private fun checkIfIsInitialized() {
        if (::analytics.isInitialized.not()) {
            throw RuntimeException("Tracker not initialized. Context == null")
        }
    }

    @JvmStatic
    fun init(context: Context, token: String) {
        applicationContext = context.applicationContext
        analytics = FirebaseAnalytics.getInstance(applicationContext)
        this.token = token
    }

    fun logEvent(eventName: String, bundle: Bundle?) {
        checkIfIsInitialized()
        analytics.logEvent(eventName, bundle)
    }

    fun logScreen(
        screenName: String,
        screenClass: String
    ) {
        checkIfIsInitialized()
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        bundle.putString("screen_class", screenClass)
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun logWebViewScreen(
        screenName: String,
        screenClass: String,
        webViewUrl: String?
    ) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        bundle.putString("screen_class", screenClass)
        // The URL key is added only when given; otherwise the event carries the same fields as
        // logScreen.
        if(webViewUrl!=null){
            bundle.putString("web_view_url", webViewUrl)
        }
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * Sends the token as the log id. Start time is truncated to seconds, e.g. 1_700_000_123_456 ms
     * becomes 1_700_000_123.
     */
    fun registerUserWatching(
        appId: Long,
        source: String,
        contentId: String,
        startTimeMillis: Long,
        url: String?
    ) {
        checkIfIsInitialized()
        token?.let {
            CurrentlyWatchingWorker.start(
                context = applicationContext,
                appId = appId,
                id = it,
                source = source,
                contentId = contentId,
                startTimestamp = startTimeMillis / 1000,
                url = url
            )
        }
    }

    fun registerWatched(
        appId: Long,
        source: String,
        contentId: String,
        startTimeMillis: Long,
        endTimeMillis: Long,
        url: String?
    ) {
        checkIfIsInitialized()
        // Unlike the other watching calls, this needs no token. Both times are cut to seconds, so
        // 90_500 ms and 150_999 ms become 90 and 150.
        WatchedWorker.start(
            applicationContext,
            appId,
            source,
            contentId,
            startTimeMillis / 1000,
            endTimeMillis / 1000,
            url
        )
    }

    /**
     * Removes the currently-watching entry for appId under the stored token.
     */
    fun unregisterUserWatching(appId: Long) {
        checkIfIsInitialized()
        token?.let {
            DeleteWatchingWorker.start(applicationContext, it, appId)
        }
    }
}
