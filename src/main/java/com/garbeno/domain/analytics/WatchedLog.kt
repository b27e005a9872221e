/*
 * Gson-serialized record of a finished viewing, with start and end times in seconds.
 */
package com.garbeno.domain.analytics

import com.google.gson.annotations.SerializedName

data class WatchedLog(
    @SerializedName("source") val source: String,
    @SerializedName("contentId") val contentId: String,
    @SerializedName("startTimestamp") val startTimestamp: Long,
    @SerializedName("endTimestamp") val endTimestamp: Long,
    @SerializedName("url") val url: String?,
    @SerializedName("os") val os: String = ANDROID_OS_VALUE,
) {
    /**
     * Computed once when built and, being outside the constructor, left out of equals, hashCode
     * and copy; e.g. 90 to 150 gives 60.
     */
    val duration: Long = endTimestamp - startTimestamp
}
