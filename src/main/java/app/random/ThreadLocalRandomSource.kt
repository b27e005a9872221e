/*
 * Supplies PlatformRandom with the current thread's ThreadLocalRandom on every impl call.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import platform.PlatformRandom

public class ThreadLocalRandomSource : PlatformRandom() {
    override fun impl(): Random = ThreadLocalRandom.current()
}
