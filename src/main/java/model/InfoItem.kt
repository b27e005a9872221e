/*
 * Stores one info entry per row, tied to its channel by radioId. type defaults to WEB, and value
 * may be null.
 */
package model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One contact or web entry of a channel's info screen.
 */
@Entity(tableName = "infoItem")
data class InfoItem(
    @PrimaryKey var id: Long = 0,
    var radioId: Long = 0,
    var type: InfoItemType = InfoItemType.WEB,
    var value: String? = null,
) {
    @Ignore fun type() = type
    @Ignore fun value() = value
}
