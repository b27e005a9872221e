/*
 * Wraps the system AudioManager for one stream player. requestFocus asks for full music focus and
 * abandonFocus gives it up. The system's focus callbacks update focusState before they are passed
 * on to the listener. When registered as a receiver with INTENT_FILTER, it forwards the
 * becoming-noisy broadcast to the same listener. Volume reads and writes go straight to
 * AudioManager.
 */
package media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

/**
 * Holds the stream's audio focus and hears the output becoming noisy (headphones unplugged).
 * Focus state: 0 none, 1 may play ducked, 2 full.
 */
class AudioFocusManager(context: Context) : BroadcastReceiver(), AudioManager.OnAudioFocusChangeListener {
    interface Listener {
        fun onBecomingNoisy(context: Context)

        fun onAudioFocusChange(focusChange: Int)
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var listener: Listener? = null
    private var focusState = 0

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun getFocusState(): Int = focusState

    fun getStreamVolume(stream: Int): Int = audioManager.getStreamVolume(stream)

    fun setStreamVolume(stream: Int, volume: Int, flags: Int) = audioManager.setStreamVolume(stream, volume, flags)

    @Suppress("DEPRECATION")
    fun requestFocus() {
        val result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        // A failed request leaves focusState as it was, so callers should check getFocusState
        // rather than assume they have focus.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) focusState = 2
    }

    @Suppress("DEPRECATION")
    fun abandonFocus() {
        audioManager.abandonAudioFocus(this)
        focusState = 0
    }

    override fun onAudioFocusChange(focusChange: Int) {
        focusState = when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> 2
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> 1
            // Any other change code keeps the current state. For example, a transient loss with
            // ducking gives 1, and a later gain gives 2 again.
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> 0
            else -> focusState
        }
        listener?.onAudioFocusChange(focusChange)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            listener?.onBecomingNoisy(context)
        }
    }

    companion object {
        @JvmField
        val INTENT_FILTER = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    }
}
