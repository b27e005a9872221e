/*
 * A process-wide object. The logged set lasts as long as the process, and the factories build
 * fresh view models from AppComponents, so AppComponents must be initialized before any factory
 * runs.
 */
package app.tracking

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attrs.AppComponents
import app.info.InfoViewModel
import app.station.StationsViewModel
import com.garbeno.abssstations.ui.video.VideoActivity
import java.util.Collections
import java.util.WeakHashMap

/**
 * What the screens share for analytics and their view models: whether a screen was logged already, the
 * view model factories, and the start of a video from a screen.
 */
object ScreenTracker {
    /**
     * Held weakly per fragment instance, so garbage-collected fragments drop out, and a new
     * instance of the same screen logs again.
     */
    private val logged: MutableSet<Fragment> = Collections.newSetFromMap(WeakHashMap())

    /** Whether the screen was logged already; the first call marks it logged, so each screen logs once. */
    fun isLogged(fragment: Fragment): Boolean = !logged.add(fragment)

    /** Makes the info screen's view model. */
    fun infoViewModelFactory(): ViewModelProvider.Factory = factoryOf { InfoViewModel(AppComponents.instance.appConfigs()) }

    /** Makes the stations screen's view model. */
    fun stationsViewModelFactory(): ViewModelProvider.Factory = factoryOf { StationsViewModel(AppComponents.playbackController()) }

    fun videoPlayback(fragment: Fragment) = VideoPlayback(fragment)

    /** Plays a video address on the video screen. */
    class VideoPlayback(private val fragment: Fragment) {
        // requireActivity throws when the fragment is not attached to an activity.
        fun play(url: String) = VideoActivity.launchWithUrl(fragment.requireActivity(), url)
    }

    private fun factoryOf(create: () -> ViewModel) = object : ViewModelProvider.Factory {
        // Ignores modelClass and casts unchecked, so each factory must be asked only for the class
        // it makes.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
}
