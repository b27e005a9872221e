package base

import android.app.Application

/**
 * The app's application class base.
 */
open class BaseApplication : Application()
