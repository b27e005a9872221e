/*
 * Stores one navigation item per row, tied to its channel by radioId. The method-form accessors
 * return label and icon as they are stored, with icon possibly null.
 */
package model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A navigation item of a channel: its label, its icon and the screen it opens.
 */
@Entity(tableName = "appview")
data class AppView(
    @PrimaryKey var id: Long = 0,
    var radioId: Long = 0,
    var label: String = "",
    var icon: String? = null,
    var destination: Destination = Destination.HOME,
) {
    @Ignore fun label() = label
    @Ignore fun iconId() = icon
}
