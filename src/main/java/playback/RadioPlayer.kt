/*
 * A thin wrapper whose stop asks StreamService, with the given context, to stop the stream.
 */
package playback

import android.content.Context
import com.garbeno.abssstations.service.StreamService

/**
 * The audio stream, as other screens stop it.
 */
class RadioPlayer(private val context: Context) {
    fun stop() = StreamService.stopStream(context)
}
