/*
 * Holds one channel row in Room. The five child lists are not columns and stay empty until
 * assigned. Accessor methods such as id() and items() mirror the properties. streamFor scans
 * streamingLinks for the first entry matching both the type and the main or alternative format.
 * getStreamItem delegates to it, and selectStream fixes the type to video_station.
 */
package model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A radio channel. Its child lists are stored in their own tables and filled by RadiosLocalDataSource.
 */
@Entity(tableName = "radio")
open class Channel(
    @PrimaryKey var id: Long = 0,
    var name: String = "",
    var title: String = "",
    var language: String = "",
    var imageUrl: String? = null,
    var imageColor: String? = null,
    var color: String? = null,
    var primaryColor: String? = null,
    var secondaryColor: String? = null,
    var url: String? = null,
    var text: String? = null,
    var footer: String? = null,
    var streamUrl: String? = null,
    var backupUrl: String? = null,
) {
    /**
     * Empty rather than null by default, so callers can iterate before the lists are filled.
     */
    @Ignore
    var contacts: List<InfoItem> = emptyList()

    @Ignore
    var streamingLinks: List<StreamItem> = emptyList()

    @Ignore
    var messageConfig: MessageConfig? = null

    @Ignore
    var moreItems: List<MoreItem> = emptyList()

    @Ignore
    var appViews: List<AppView> = emptyList()

    /**
     * Read-only alias of messageConfig; it is null until a form is assigned.
     */
    val config: MessageConfig?
        get() = messageConfig

    @Ignore fun id() = id
    @Ignore fun name() = name
    @Ignore fun imageUrl() = imageUrl
    @Ignore fun imageColor() = imageColor
    @Ignore fun color() = color
    @Ignore fun primaryColor() = primaryColor
    @Ignore fun secondaryColor() = secondaryColor
    @Ignore fun url() = url
    @Ignore fun text() = text
    @Ignore fun footer() = footer
    fun items(): List<InfoItem> = contacts
    fun streams(): List<StreamItem> = streamingLinks

    /** The main or the alternative link of the given type, if the channel has it. */
    fun streamFor(main: Boolean, type: StreamItem.StreamingLinkType): StreamItem? {
        // For example, main = false with audio returns the first audio link marked alternative, or
        // null if there is none. When there are duplicates, list order decides.
        val format = if (main) StreamItem.StreamingLinkFormat.main else StreamItem.StreamingLinkFormat.alternative
        return streamingLinks.firstOrNull { it.type == type && it.format == format }
    }

    fun getStreamItem(main: Boolean, type: StreamItem.StreamingLinkType): StreamItem? = streamFor(main, type)

    /** The main or the alternative video stream. */
    fun selectStream(main: Boolean): StreamItem? = streamFor(main, StreamItem.StreamingLinkType.video_station)
}
