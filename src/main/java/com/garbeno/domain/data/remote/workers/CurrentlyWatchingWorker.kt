/*
 * Sends a currently-watching analytics record in the background. start packs the id, app id,
 * source, content id, start time and optional url into WorkManager input data and enqueues a
 * one-time request. doWork later reads the same keys back and posts a CurrentlyWatchingLog
 * synchronously on the worker thread. The key strings in start and doWork must match for the
 * values to arrive.
 */
package com.garbeno.domain.data.remote.workers

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.garbeno.domain.analytics.CurrentlyWatchingLog
import com.garbeno.domain.data.remote.APIService
import util.Logger

class CurrentlyWatchingWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        return try {
            Logger.d("TestWorkers", "Watching post doWORK")
            val id = inputData.getString("id")
            val appId = inputData.getLong("appId", 0)
            val source = inputData.getString("source")
            val contentId = inputData.getString("contentId")
            // When the key is absent, the start time falls back to the current time in whole
            // seconds, e.g. 5_250 ms divides to 5.
            val startTimestamp = inputData.getLong("startTimestamp", System.currentTimeMillis() / 1000)
            val url = inputData.getString("url")
            // A null id, source or contentId makes the !! throw, which lands in the catch below
            // and ends as success.
            val response = APIService.postVideoAnalyticsCurrentlyWatching(
                CurrentlyWatchingLog(id!!, source!!, contentId!!, startTimestamp, url), appId
            ).execute()
            return if (response.isSuccessful) {
                Logger.d("TestWorkers", "Watching post success")
                Result.success();
            } else {
                Logger.d("TestWorkers", "Watching post failure")
                // Failure marks the work finished with no retry, so only an unsuccessful response
                // is reported this way.
                Result.failure();
            }
        } catch (e: Exception) {
            Logger.d("TestWorkers", "Watching post failure")
            // exit and report success
            return Result.success()
        }
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            appId: Long,
            id: String,
            source: String,
            contentId: String,
            startTimestamp: Long,
            url: String?
        ) {
            val data = workDataOf(
                "id" to id,
                "appId" to appId,
                "source" to source,
                "contentId" to contentId,
                "startTimestamp" to startTimestamp,
                "url" to url
            )
            val uploadWorkRequest: WorkRequest = OneTimeWorkRequestBuilder<CurrentlyWatchingWorker>()
                .setInputData(data)
                .build()
            WorkManager.getInstance(context).enqueue(uploadWorkRequest)
        }
    }
}
