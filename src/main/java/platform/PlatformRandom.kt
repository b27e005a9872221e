/*
 * Adapts a java.util.Random to Kotlin's Random; impl is called on every draw.
 */
package platform

import kotlin.random.Random

/**
 * A Kotlin Random that draws from the java.util.Random that impl() gives.
 */
public abstract class PlatformRandom : Random() {
    public abstract fun impl(): java.util.Random

    /**
     * Keeps the top bitCount bits of one nextInt, so bitCount 8 gives 0 to 255; for bitCount 0 the
     * mask is 0 and so is the result.
     */
    override fun nextBits(bitCount: Int): Int = impl().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = impl().nextInt()
}
