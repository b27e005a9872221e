/*
 * Deletes a currently-watching analytics record in the background. start enqueues a one-time
 * WorkManager request carrying the id and app id, and doWork sends the delete call synchronously
 * with those values.
 */
package com.garbeno.domain.data.remote.workers

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.garbeno.domain.data.remote.APIService

class DeleteWatchingWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        return try {
            // A missing id is passed on as null and a missing appId as 0. Only an unsuccessful
            // response gives failure, while any thrown exception ends as success below.
            val response =
                APIService.deleteVideoAnalyticsCurrentlyWatching(
                    inputData.getString("id"),
                    inputData.getLong("appId", 0)
                ).execute()
            return if (response.isSuccessful) {
                Result.success()
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            // exit and report success
            return Result.success()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, id: String, appId: Long) {
            val data = workDataOf(
                "id" to id,
                "appId" to appId
            )
            val deleteWorkRequest: WorkRequest = OneTimeWorkRequestBuilder<DeleteWatchingWorker>()
                .setInputData(data)
                .build()
            WorkManager.getInstance(context).enqueue(deleteWorkRequest)
        }
    }
}
