package com.garbeno.domain.analytics

import t9.c_2

data class WatchedLog(
    @c_2("source") val source: String,
    @c_2("contentId") val contentId: String,
    @c_2("startTimestamp") val startTimestamp: Long,
    @c_2("endTimestamp") val endTimestamp: Long,
    @c_2("url") val url: String?,
    @c_2("os") val os: String = ANDROID_OS_VALUE,
) {
    /**
     * Fixed at construction in the timestamps' unit; start 100 and end 160 give 60.
     */
    val duration: Long = endTimestamp - startTimestamp
}
