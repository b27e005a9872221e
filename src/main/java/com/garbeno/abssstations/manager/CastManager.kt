/*
 * Lifecycle observer that ties a cast context's state and session listeners to its owner. onStart
 * registers both listeners, onStop unregisters them, and onDestroy drops the listener references.
 * It tracks the current cast session from session callbacks and forwards session starts and cast
 * state changes to a Listener. Each registration call is wrapped so that an exception is recorded
 * to Crashlytics instead of propagating. It also builds a live-stream MediaInfo for a Channel.
 */
package com.garbeno.abssstations.manager

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import model.Channel
import util.Logger
import cast.session.CastContext
import cast.session.CastSession
import cast.session.CastStateListener
import cast.session.SessionManagerListener

class CastManager(private var castContext: CastContext?, private var listener: Listener?) : DefaultLifecycleObserver {

    /**
     * Forwards the raw cast state int. Once release has cleared listener, nothing is forwarded.
     */
    private var castStateListener: CastStateListener? = CastStateListener { listener?.onCastStateChanged(it) }
    /**
     * Set only from session callbacks. It stays null until a session starts or resumes, and is
     * cleared when the session ends.
     */
    var castSession: CastSession? = null
        private set

    /**
     * Only the started, resumed and ended callbacks change state. A suspended session therefore
     * leaves castSession set.
     */
    private var sessionListener: SessionManagerListener<CastSession>? = object : SessionManagerListener<CastSession> {
        override fun onSessionStarting(session: CastSession) {}
        override fun onSessionStarted(session: CastSession, reason: Int) = sessionStarted(session)
        override fun onSessionStartFailed(session: CastSession, error: String) {}
        override fun onSessionEnding(session: CastSession) {}
        override fun onSessionEnded(session: CastSession, error: Int) = sessionEnded()
        override fun onSessionEndFailed(session: CastSession, error: Int) {}
        // A resumed session is handled like a new one, so castSession is filled in and the
        // listener is notified.
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = sessionStarted(session)
        override fun onSessionResumeFailed(session: CastSession, error: String) {}
        override fun onSessionSuspended(session: CastSession, reason: Int) {}
    }

    private fun sessionStarted(session: CastSession) {
        castSession = session
        listener?.onSessionStarted()
    }

    private fun sessionEnded() {
        // The listener is not told about the end of a session; callers see it through
        // hasActiveSession returning false.
        castSession = null
    }

    private fun connect() {

        try {
            castContext?.addCastStateListener(castStateListener)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        try {
            // Does nothing while castContext or its session manager is null.
            castContext?.sessionManager?.addSessionManagerListener(sessionListener, CastSession::class.java)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        Logger.log("MyActivityLifecycle", "CastManager connect")
    }

    private fun release() {
        // Called only from onDestroy, which the lifecycle delivers after onStop has already
        // unregistered these listeners.
        castStateListener = null
        sessionListener = null
        listener = null

        Logger.log("MyActivityLifecycle", "CastManager release")
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        connect()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Each removal has its own try block, so a failure removing the state listener still lets
        // the session listener be removed.
        try {
            castContext?.removeCastStateListener(castStateListener)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        try {
            castContext?.sessionManager?.removeSessionManagerListener(sessionListener, CastSession::class.java)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        Logger.log("MyActivityLifecycle", "CastManager disconnect")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }

    /**
     * The metadata gets the channel title, a fixed "LIVE" subtitle and up to two images, parsed
     * from streamUrl and backupUrl.
     */
    fun buildMediaInfo(radio: Channel, contentUrl: String?): MediaInfo? {
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)

        metadata.putString(MediaMetadata.KEY_TITLE, radio.title)
        metadata.putString(MediaMetadata.KEY_SUBTITLE, "LIVE")

        // Each image is added in its own try block, so a URL that fails to parse drops only that
        // image.
        try {
            metadata.addImage(WebImage(Uri.parse(radio.streamUrl)))
        } catch (_: Exception) {
        }
        try {
            metadata.addImage(WebImage(Uri.parse(radio.backupUrl)))
        } catch (_: Exception) {
        }

        // Returns null when contentUrl is null or empty. Otherwise contentUrl becomes the MediaInfo
        // content id.
        if (!TextUtils.isEmpty(contentUrl))
            return MediaInfo.Builder(contentUrl!!)
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setMetadata(metadata)
                .build()

        return null
    }

    fun hasActiveSession(): Boolean {
        // Returns true only when a session is held and reports itself connected. A null session
        // gives false.
        return castSession?.isConnected == true
    }

    /** Hears a cast session start and the cast state change. */
    interface Listener {
        /**
         * The empty default bodies let implementers override only the callback they need.
         */
        fun onSessionStarted() {}

        fun onCastStateChanged(state: Int) {}
    }
}
