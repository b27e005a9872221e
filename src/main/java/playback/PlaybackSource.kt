/*
 * A plain enum with no behaviour of its own.
 */
package playback

/**
 * Where the audio plays: on this device or on a cast device.
 */
enum class PlaybackSource {
    LOCAL, REMOTE
}
