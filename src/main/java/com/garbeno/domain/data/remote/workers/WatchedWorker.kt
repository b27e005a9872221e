/*
 * Sends a watched-session analytics record in the background. start stores the app id, source,
 * content id, start and end times and optional url as WorkManager input data, and doWork reads the
 * same keys and posts a WatchedLog synchronously. Unlike the currently-watching worker, no id is
 * carried.
 */
package com.garbeno.domain.data.remote.workers

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.garbeno.domain.analytics.WatchedLog
import com.garbeno.domain.data.remote.APIService

class WatchedWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        return try {
            val appId = inputData.getLong("appId", 0)
            val source = inputData.getString("source")
            val contentId = inputData.getString("contentId")
            // Missing start or end times fall back to the current time in whole seconds, so both
            // would then hold about the same value.
            val startTimestamp =
                inputData.getLong("startTimestamp", System.currentTimeMillis() / 1000)
            val endTimestamp = inputData.getLong("endTimestamp", System.currentTimeMillis() / 1000)
            val url = inputData.getString("url")
            // A null source or contentId throws at !!, which the catch turns into success, while
            // url may stay null.
            val response = APIService.postVideoAnalyticsWatched(
                WatchedLog(source!!, contentId!!, startTimestamp, endTimestamp, url), appId
            ).execute()
            return if (response.isSuccessful) {
                Result.success();
            } else {
                // Only an unsuccessful response reaches failure, which ends the work without a
                // retry.
                Result.failure();
            }
        } catch (e: Exception) {
            // exit and report success
            return Result.success()
        }
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            appId: Long,
            source: String,
            contentId: String,
            startTimestamp: Long,
            endTimestamp: Long,
            url: String?
        ) {
            val data = workDataOf(
                "appId" to appId,
                "source" to source,
                "contentId" to contentId,
                "startTimestamp" to startTimestamp,
                "endTimestamp" to endTimestamp,
                "url" to url
            )
            val uploadWorkRequest: WorkRequest = OneTimeWorkRequestBuilder<WatchedWorker>()
                .setInputData(data)
                .build()
            WorkManager.getInstance(context).enqueue(uploadWorkRequest)
        }
    }
}
