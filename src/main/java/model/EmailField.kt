package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One field of a message form: the form parameter it fills, its hint, its place and whether it must be filled.
 */
@Entity(tableName = "emailField")
data class EmailField(
    @PrimaryKey var id: Long = 0,
    var configId: Long = 0,
    var param: String = "",
    var hint: String = "",
    var order: Int = 0,
    var required: Boolean = false,
)
