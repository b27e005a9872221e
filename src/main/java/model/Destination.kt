/*
 * fromKey returns the constant whose stored key matches exactly and case-sensitively. For example,
 * "home_with_video" gives HOME_WITH_VIDEO, and an unknown key gives null.
 */
package model

/**
 * The screen an app view opens; key is the stored form.
 */
enum class Destination(val key: String) {
    HOME("home"),
    HOME_WITH_VIDEO("home_with_video"),
    STATIONS("stations"),
    INFO("info"),
    MESSAGE("message"),
    MORE("more");

    companion object {
        fun fromKey(key: String): Destination? = values().firstOrNull { it.key == key }
    }
}
