/*
 * Subclasses Kotlin's internal PlatformImplementations so that addSuppressed delegates directly to
 * Throwable.addSuppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.util

import kotlin.internal.PlatformImplementations

class SuppressStrategy : PlatformImplementations() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) = cause.addSuppressed(exception)
}
