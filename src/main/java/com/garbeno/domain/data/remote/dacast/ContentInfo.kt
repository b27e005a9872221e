/*
 * Combines two responses into playback details: the HLS link with the service token appended, the
 * splash poster, subtitles and an optional ad URL.
 */
package com.garbeno.domain.data.remote.dacast

class ContentInfo(json: JsonResponse, service: ServiceResponse, adUrl: String?) {

    var m3u8Link = ""
    var posterLink: String? = null
    var adUrl: String?
    var textTracks: ArrayList<TextTrack>? = null


    init {

        m3u8Link = json.hls + service.token
        // The !! throws if the JSON has no stream.
        posterLink = json.stream!!.splash


        this.adUrl = adUrl
        textTracks = json.subtitles

    }

}
