/*
 * Maps a language code to its notification text. forLanguage matches case-insensitively, so "EN"
 * gives ENGLISH, and an unmatched code such as "fr" gives SPANISH.
 */
package media

/**
 * The playback notification's text in the channel's language; Spanish where no text is given.
 */
enum class LanguageTexts(private val language: String, private val notificationText: String) {
    SPANISH("es", "Transmitiendo en vivo"),
    ENGLISH("en", "Streaming live");

    fun getNotificationText(): String = notificationText

    companion object {
        @JvmStatic
        fun forLanguage(language: String): LanguageTexts =
            values().firstOrNull { it.language.equals(language, ignoreCase = true) } ?: SPANISH
    }
}
