/*
 * Keeps one set of shared services in a singleton that initialize builds and that the companion
 * accessors read through instance. Because instance is lateinit, calling any accessor before
 * initialize throws. The playback controller gets the same state store that stateStore() returns.
 * The downloader is built on the same cache that cache() returns, so a change made through one
 * holder is seen by the other.
 */
package app.attrs

import android.content.Context
import com.garbeno.domain.analytics.Tracker
import com.garbeno.domain.data.DefaultRadiosRepository
import com.garbeno.domain.data.RadiosRepository
import com.google.firebase.FirebaseApp
import model.Channel
import playback.PlaybackController
import playback.RadioPlayer
import playback.StateStore
import ui.video.PlayerFactory
import util.AppConfigs
import util.ImageCache
import util.ImageDownloader

/**
 * The app's shared parts, made once at start by initialize.
 */
class AppComponents private constructor(private val context: Context) {
    private val stateStore = StateStore()
    private val playbackController = PlaybackController(stateStore)
    /**
     * Built on the first radiosRepository() call, not during initialize; lazy makes later calls
     * reuse that one repository.
     */
    private val repository: RadiosRepository by lazy { DefaultRadiosRepository.createRepository(AppConfigs.APP_ID, context) }
    private val playerFactory = PlayerFactory()
    private val radioPlayer = RadioPlayer(context)
    private val cache = ImageCache()
    private val downloader = ImageDownloader(cache)

    fun playbackController(): PlaybackController = playbackController

    fun radiosRepository(): RadiosRepository = repository

    fun tracker(): Tracker = Tracker

    fun playerFactory(): PlayerFactory = playerFactory

    /**
     * Unlike the other parts, a new AppConfigs is made on every call.
     */
    fun appConfigs(): AppConfigs = AppConfigs(context)

    /** The channel the audio stream plays. */
    fun getCurrentStation(): Channel? = playbackController.currentChannel()

    companion object {
        @JvmStatic
        lateinit var instance: AppComponents
            private set

        /** Starts analytics and makes the shared parts; uniqueId names this installation. */
        fun initialize(context: Context, uniqueId: String) {
            // Firebase is set up here only when no app exists yet; an app that already exists is
            // kept as it is.
            if (FirebaseApp.getApps(context).isEmpty()) {
                FirebaseApp.initializeApp(context)
            }
            Tracker.init(context, uniqueId)
            // Assigned last and from the application context: if an earlier step fails, instance
            // stays unset, and the singleton never holds on to an activity.
            instance = AppComponents(context.applicationContext)
        }

        fun playbackController() = instance.playbackController

        fun radiosRepository() = instance.radiosRepository()

        fun tracker() = instance.tracker()

        fun stateStore() = instance.stateStore

        /** The audio stream. */
        fun radioPlayer() = instance.radioPlayer

        /** The video players. */
        fun playerFactory() = instance.playerFactory

        fun downloader() = instance.downloader

        fun cache() = instance.cache
    }
}
