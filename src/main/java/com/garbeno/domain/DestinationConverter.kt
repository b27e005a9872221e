package com.garbeno.domain

import androidx.annotation.Keep
import model.Destination

@Keep
class DestinationConverter {
    fun fromDestination(dest: Destination): String = dest.key

    /**
     * Result is nullable, so callers must handle a stored key with no matching destination.
     */
    fun toDestination(dest: String): Destination? = Destination.fromKey(dest)
}
