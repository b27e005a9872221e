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
import cast.session.b_2
import cast.session.d_2
import cast.session.e_2
import cast.session.t_2

class CastManager : DefaultLifecycleObserver {

    private var castContext: b_2? = null
    private var castOptions: e_2? = null
    var castSession: d_2? = null
        private set
    private var listener: Listener? = null

    private var sessionListener: t_2<d_2>? = null

    private fun connect() {

        // Each call is wrapped on its own, so a failure in the first still lets the second run.
        // Failures are only recorded, never rethrown.
        try {
            castContext?.a(castOptions)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        try {
            // Does nothing while castContext or e() is null.
            castContext?.e()?.b(sessionListener, d_2::class.java)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        Logger.log("MyActivityLifecycle", "CastManager connect")
    }

    private fun release() {
        castOptions = null
        sessionListener = null
        listener = null

        Logger.log("MyActivityLifecycle", "CastManager release")
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        connect()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Mirrors connect: the same two calls, each guarded separately, with failures only
        // recorded.
        try {
            castContext?.h(castOptions)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        try {
            castContext?.e()?.h(sessionListener, d_2::class.java)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        Logger.log("MyActivityLifecycle", "CastManager disconnect")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clears the fields on destroy. castContext and castSession are left as they are.
        release()
    }

    fun buildMediaInfo(radio: Channel, language: String?): MediaInfo? {
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)

        metadata.putString(MediaMetadata.KEY_TITLE, radio.title)
        metadata.putString(MediaMetadata.KEY_SUBTITLE, "LIVE")

        // A failure building either image is swallowed, so the metadata is still returned with
        // title and subtitle.
        try {
            metadata.addImage(WebImage(Uri.parse(radio.streamUrl)))
        } catch (_: Exception) {
        }
        try {
            metadata.addImage(WebImage(Uri.parse(radio.backupUrl)))
        } catch (_: Exception) {
        }

        // Returns null when language is null or empty. Otherwise language becomes the MediaInfo
        // content id.
        if (!TextUtils.isEmpty(language))
            return MediaInfo.Builder(language!!)
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setMetadata(metadata)
                .build()

        return null
    }

    fun hasActiveSession(): Boolean {
        // False when there is no session.
        return castSession?.c() == true
    }

    interface Listener
}
