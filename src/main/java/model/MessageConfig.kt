/*
 * A form tied to its channel by radioId. emailFields is not a column and stays empty until
 * assigned, and fields is its read-only view.
 */
package model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A channel's message form; its fields are stored in their own table.
 */
@Entity(tableName = "messageConfig")
data class MessageConfig(
    @PrimaryKey var id: Long = 0,
    var radioId: Long = 0,
) {
    @Ignore
    var emailFields: List<EmailField> = emptyList()

    val fields: List<EmailField>
        get() = emailFields
}
