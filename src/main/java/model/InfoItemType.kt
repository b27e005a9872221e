/*
 * fromKey matches stored keys exactly and case-sensitively, so "info_web" gives INFO_WEB and an
 * unknown key gives null.
 */
package model

/**
 * Kinds of info items, in the order the info screen lists them; key is the stored form.
 */
enum class InfoItemType(val key: String) {
    PHONE("phone"),
    EMAIL("email"),
    WHATSAPP("whatsapp"),
    INFO_WEB("info_web"),
    WEB("web");

    companion object {
        fun fromKey(key: String): InfoItemType? = values().firstOrNull { it.key == key }
    }
}
