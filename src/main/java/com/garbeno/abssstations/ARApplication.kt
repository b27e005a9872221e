/*
 * Application entry point that keeps a static reference to itself, gives the install a random id
 * stored in the "abss" preferences, and passes it to AppComponents. On termination it releases the
 * player factory, cancels all downloads and clears the cache.
 */
package com.garbeno.abssstations

import android.content.Context
import android.text.TextUtils
import androidx.multidex.MultiDex
import base.BaseApplication
import util.Logger
import app.attrs.AppComponents
import java.util.UUID

class ARApplication : BaseApplication() {

    companion object {

        private var instance: ARApplication? = null

        /**
         * Throws NullPointerException if called before onCreate has assigned instance.
         */
        fun getInstance() = instance!!
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        instance = this

        Logger.debug("VideoController", "ARApplication onCreate")

        val preferences = getSharedPreferences("abss", MODE_PRIVATE)
        var uniqueId: String? = preferences.getString("unique_id", null)
        // TextUtils.isEmpty treats both a missing value and a stored empty string as absent, so
        // either case gets a fresh UUID that is saved for later launches.
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString()
            preferences.edit().putString("unique_id", uniqueId).apply()
        }
        // The !! cannot fail here, because uniqueId is either a stored non-empty value or the UUID
        // generated just above.
        AppComponents.initialize(applicationContext, uniqueId!!)
    }

    override fun onTerminate() {
        super.onTerminate()

        Logger.debug("VideoController", "ARApplication onTerminate")

        AppComponents.playerFactory().release()
        AppComponents.downloader().cancelAll()
        AppComponents.cache().clear()
    }
}
