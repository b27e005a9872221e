/*
 * Gson-serialized record of content someone is watching now, keyed by id, with times in seconds.
 */
package com.garbeno.domain.analytics

import com.google.gson.annotations.SerializedName

/**
 * Default for the os field of both watching logs.
 */
const val ANDROID_OS_VALUE = "Android"

data class CurrentlyWatchingLog(
    @SerializedName("id") val id: String,
    @SerializedName("source") val source: String,
    @SerializedName("contentId") val contentId: String,
    @SerializedName("startTimestamp") val startTimestamp: Long,
    @SerializedName("url") val url: String?,
    @SerializedName("os") val os: String = ANDROID_OS_VALUE,
)
