package com.garbeno.domain.analytics

import t9.c_2

const val ANDROID_OS_VALUE = "Android"

/**
 * Every log carries os, which is ANDROID_OS_VALUE unless a caller passes another value.
 */
data class CurrentlyWatchingLog(
    @c_2("id") val id: String,
    @c_2("source") val source: String,
    @c_2("contentId") val contentId: String,
    @c_2("startTimestamp") val startTimestamp: Long,
    @c_2("url") val url: String?,
    @c_2("os") val os: String = ANDROID_OS_VALUE,
)
