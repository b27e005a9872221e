/*
 * Fixes the main activity class to the side-menu screen, so callers can start it without naming
 * it.
 */
package di

import android.app.Activity
import com.garbeno.abssstations.ui.main.MainSideMenuActivity

/**
 * Which main screen the app opens after the splash.
 */
object Navigation {
    fun mainActivityClass(): Class<out Activity> = MainSideMenuActivity::class.java
}
