package com.garbeno.domain

import androidx.annotation.Keep
import model.InfoItemType

@Keep
class ContactTypeConverter {
    fun fromType(type: InfoItemType): String = type.key

    /**
     * Result is nullable, so callers must handle a stored key with no matching type.
     */
    fun toType(type: String): InfoItemType? = InfoItemType.fromKey(type)
}
