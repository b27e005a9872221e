/*
 * Stores one link per row, tied to its channel by radioId, and defaults to the main audio link.
 * The lowercase enum constants match the stored strings. fromString uses valueOf, so matching is
 * case-sensitive and unknown text throws IllegalArgumentException.
 */
package model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One streaming link of a channel: its kind (audio or video), whether it is the main or the alternative link,
 * and its URL.
 */
@Entity(tableName = "streamItem")
data class StreamItem(
    @PrimaryKey var id: Long = 0,
    var radioId: Long = 0,
    var type: StreamingLinkType = StreamingLinkType.audio,
    var format: StreamingLinkFormat = StreamingLinkFormat.main,
    var url: String? = null,
) {
    @Ignore fun id() = id
    @Ignore fun type() = type
    @Ignore fun url() = url

    enum class StreamingLinkType {
        audio, video_station;

        companion object {
            fun fromString(value: String): StreamingLinkType = valueOf(value)
        }
    }

    enum class StreamingLinkFormat {
        main, alternative;

        companion object {
            fun fromString(value: String): StreamingLinkFormat = valueOf(value)
        }
    }
}
