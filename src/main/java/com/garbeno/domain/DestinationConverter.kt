/*
 * Lets Room store a Destination as its key string and read it back through Destination.fromKey,
 * whose result may be null.
 */
package com.garbeno.domain

import androidx.annotation.Keep
import androidx.room.TypeConverter
import model.Destination

@Keep
class DestinationConverter {
    @TypeConverter
    fun fromDestination(dest: Destination): String = dest.key

    @TypeConverter
    fun toDestination(dest: String): Destination? = Destination.fromKey(dest)
}
