/*
 * Immutable value for one radio stream: its media type and whether it is playing, with equality
 * over every field. getIconRes turns the type and the playing state into a drawable. Two snapshots
 * that differ only in isPlaying therefore compare unequal and pick different icons.
 */
package app.station

import com.garbeno.peruredaleluya.R

public class Station(
    private val radioId: Long,
    private val type: StationType = StationType.audio,
    private val name: String,
    private val isPlaying: Boolean,
    private val videoUrl: String? = null,
) {
    public enum class StationType {
        audio,
        video,
        unsupported
    }

    public fun getRadioId(): Long = radioId
    public fun getName(): String = name
    public fun getType(): StationType = type

    public fun getIconRes(): Int {
        // Video rows show the play icon whatever isPlaying says. Audio and unsupported rows both
        // fall through to the playing-state choice below.
        if (type == StationType.video) {
            return R.drawable.station_video_play
        }

        return when (isPlaying) {
            true -> R.drawable.station_audio_listening
            false -> R.drawable.station_audio_play
        }
    }
    public fun isPlaying(): Boolean = isPlaying
    public fun getVideoUrl(): String? = videoUrl

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Station) return false

        if (radioId != other.radioId) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (isPlaying != other.isPlaying) return false
        if (videoUrl != other.videoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = radioId.hashCode()

        result = 31 * result + type.hashCode()
        result = 31 * result + name.hashCode()
        // Mixes the same five fields that equals compares, so equal stations always get equal
        // hashes.
        result = 31 * result + (if (isPlaying) 1 else 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String =
        "Station(radioId=$radioId, type=$type, name=$name, isPlaying=$isPlaying, videoUrl=$videoUrl)"
}
