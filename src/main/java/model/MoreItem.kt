package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A link of a channel's More screen.
 */
@Entity(tableName = "moreItem")
data class MoreItem(
    @PrimaryKey var id: Long = 0,
    var radioId: Long = 0,
    var order: Int = 0,
    var title: String = "",
    var imageUrl: String? = null,
    var url: String? = null,
)
