/*
 * Lets Room store an InfoItemType as its key string and read it back through InfoItemType.fromKey,
 * whose result may be null.
 */
package com.garbeno.domain

import androidx.annotation.Keep
import androidx.room.TypeConverter
import model.InfoItemType

@Keep
class ContactTypeConverter {
    @TypeConverter
    fun fromType(type: InfoItemType): String = type.key

    @TypeConverter
    fun toType(type: String): InfoItemType? = InfoItemType.fromKey(type)
}
