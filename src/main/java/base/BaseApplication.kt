/*
 * Supplies WorkManager's configuration itself, so subclasses inherit it.
 */
package base

import android.app.Application
import androidx.work.Configuration

/**
 * The app's application class base. WorkManager starts on demand with the default configuration, as no
 * start-up provider of the work library starts it.
 */
open class BaseApplication : Application(), Configuration.Provider {
    /**
     * A getter, so each read builds a new default Configuration.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
