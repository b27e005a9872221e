/*
 * Links are matched against APIService.baseUrl by host and port only, ignoring the scheme; paths
 * must match exactly, so "/video/" is not a video link.
 */
package app.helpers

import android.net.Uri
import com.garbeno.domain.data.remote.APIService

/*
 * The links of the channels' home pages. Internal links are the backend's own pages; among them
 * /video?station=ID&stream=ID opens a channel's video stream and /menu toggles the audio stream.
 */

fun Uri.isInternalUrl(): Boolean {
    val backend = Uri.parse(APIService.baseUrl)
    // port is -1 when a link names no port, so a link with an explicit :443 does not match a base
    // URL that omits it.
    return host == backend.host && port == backend.port
}

fun Uri.isVideoUrl(): Boolean = path == "/video"

fun Uri.isMenuUrl(): Boolean = path == "/menu"

/**
 * A missing or non-numeric value gives null: station=12 gives 12, and station=abc gives null.
 */
fun Uri.extractStationId(): Long? = getQueryParameter("station")?.toLongOrNull()

fun Uri.extractStreamId(): Long? = getQueryParameter("stream")?.toLongOrNull()
