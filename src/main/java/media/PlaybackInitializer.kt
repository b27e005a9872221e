/*
 * Shows and removes the stream's ongoing media notification for the given service.
 * showNotification first makes sure the channel exists. It then builds a public, ongoing
 * notification styled for the media session, whose tap opens the session's activity, and starts
 * the service in the foreground with it. cancelNotification reverses this by leaving the
 * foreground and cancelling the same notification id.
 */
package media

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.garbeno.peruredaleluya.R

/**
 * The stream's notification: its channel, and the media notification that keeps the stream service
 * in the foreground while it plays.
 */
class PlaybackInitializer(private val service: Service) {

    fun showNotification(title: String, text: String, session: MediaSessionCompat) {
        // This runs on every show so the channel exists before startForeground posts to it,
        // because on Android O and later a notification needs an existing channel.
        initialize(service)
        val notification = NotificationCompat.Builder(service, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(getIcon())
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(session.controller.sessionActivity)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setStyle(androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(session.sessionToken))
            .build()
        service.startForeground(NOTIFICATION_ID, notification)
    }

    @Suppress("DEPRECATION")
    fun cancelNotification() {
        // Passing true also removes the notification, and the explicit cancel then targets the
        // same id.
        service.stopForeground(true)
        NotificationManagerCompat.from(service).cancel(NOTIFICATION_ID)
    }

    /**
     * Decodes the launcher drawable on every call; the result becomes the notification's large
     * icon.
     */
    fun getIcon(): Bitmap = BitmapFactory.decodeResource(service.resources, R.drawable.ic_launcher)

    companion object {
        const val CHANNEL_ID = "playback"
        private const val NOTIFICATION_ID = 7

        /** Creates the notification channel the playback notification goes to. */
        @JvmStatic
        fun initialize(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.playback_channel), NotificationManager.IMPORTANCE_LOW)
                context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
            }
        }
    }
}
