/*
 * Lets Room write StreamItem's link type as its enum name and read it back, and read a link format
 * back from stored text.
 */
package com.garbeno.domain.data.local

import androidx.room.TypeConverter
import model.StreamItem

class DbConverters {
    @TypeConverter
    fun typeToString(type: StreamItem.StreamingLinkType): String = type.name
    @TypeConverter
    fun stringToType(stringType: String): StreamItem.StreamingLinkType = StreamItem.StreamingLinkType.fromString(stringType)
    @TypeConverter
    fun stringToFormat(stringFormat: String): StreamItem.StreamingLinkFormat = StreamItem.StreamingLinkFormat.fromString(stringFormat)
}
