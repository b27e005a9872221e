/*
 * Needs AppComponents initialized first; pending downloads are cancelled before the cache the
 * downloader was built on is emptied.
 */
package app.attrs

/**
 * Drops what the screens leave behind when the main screen finishes: pending image downloads and
 * the downloaded images.
 */
object AppCleanup {
    fun run() {
        AppComponents.downloader().cancelAll()
        AppComponents.cache().clear()
    }
}
