package app.util

import app.platform.ThrowableStrategy

class SuppressStrategy : ThrowableStrategy() {

    /**
     * Records exception on cause via addSuppressed instead of replacing cause.
     */
    override fun suppress(cause: Throwable, exception: Throwable) = cause.addSuppressed(exception)
}
