/*
 * Every field is nullable, so a part missing from the answer reads as null.
 */
package com.garbeno.domain.data.remote.dacast

/**
 * A content's description: its HLS address, its stream's splash image and its subtitles.
 */
class JsonResponse(val hls: String? = null, val stream: Stream? = null, val subtitles: ArrayList<TextTrack>? = null) {
    class Stream(val splash: String? = null)
}
