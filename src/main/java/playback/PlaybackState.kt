/*
 * PlayerController maps player states onto IDLE, LOADING and PLAYING, and errors onto UNKNOWN.
 */
package playback

/**
 * The state of a player as the screens show it.
 */
enum class PlaybackState {
    IDLE, LOADING, PLAYING, UNKNOWN, GEO_BLOCKED
}
