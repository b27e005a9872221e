package app.platform

/**
 * What to do with an exception thrown while another one is in flight; by default it is dropped.
 */
open class ThrowableStrategy {
    open fun suppress(cause: Throwable, exception: Throwable) {}
}
