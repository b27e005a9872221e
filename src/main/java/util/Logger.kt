/*
 * Wraps android.util.Log: debug, d and log all end in Log.d, debug and warn append extra
 * arguments, and info and error do not.
 */
package util

import android.util.Log

/**
 * The app's log, written through android.util.Log. Extra arguments are appended to the message.
 */
object Logger {
    private const val DEFAULT_TAG = "App"

    /**
     * Uses the class's simple name, so classes of the same name in different packages share a tag.
     */
    @JvmStatic
    fun makeTag(type: Class<*>): String = type.simpleName

    @JvmStatic
    fun tagFor(type: Class<*>): String = makeTag(type)

    @JvmStatic
    fun debug(message: String) = debug(DEFAULT_TAG, message)

    @JvmStatic
    fun debug(tag: String, message: String, vararg args: Any?) {
        Log.d(tag, withArgs(message, args))
    }

    @JvmStatic
    fun d(tag: String, message: String) = debug(tag, message)

    @JvmStatic
    fun log(tag: String, message: String) = debug(tag, message)

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String, vararg args: Any?) {
        Log.w(tag, withArgs(message, args))
    }

    @JvmStatic
    fun error(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }

    /**
     * Arguments follow the message with no separator and are joined by spaces: "a=", 1, null gives
     * "a=1 null".
     */
    private fun withArgs(message: String, args: Array<out Any?>): String =
        if (args.isEmpty()) message else message + args.joinToString(" ")
}
