/*
 * Checks range behaviour and a few small utilities: half-open and descending ranges, stepping,
 * clamping, equality of empty ranges and iteration at the top of Int. It then checks boxing of
 * Kotlin classes to Java types, a per-thread random source and recording of suppressed exceptions.
 * Each test builds its own values, and expected failures go through the private assertThrows
 * helper.
 */
package app.ranges

import app.random.ThreadLocalRandomSource
import app.reflect.javaObjectType
import app.util.SuppressStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.ThreadLocalRandom
import kotlin.concurrent.thread

class RangesTest {
    @Test
    fun untilAndDownToGiveTheirValues() {
        assertEquals(listOf(0, 1, 2), (0 until 3).toList())
        assertTrue((3 until 3).isEmpty())
        // An exclusive end of Int.MIN_VALUE cannot become an inclusive end, because Int.MIN_VALUE
        // - 1 wraps to Int.MAX_VALUE and would give 5..Int.MAX_VALUE. The shared EMPTY object is
        // expected instead.
        assertSame(IntRange.EMPTY, 5 until Int.MIN_VALUE)
        assertEquals(listOf(3, 2, 1), (3 downTo 1).toList())
    }

    @Test
    fun stepKeepsTheDirectionAndEndsOnAReachableLast() {
        assertEquals(listOf(0, 3, 6, 9), (0 until 11).step(3).toList())
        // 0 until 11 ends at 10, but 10 is not 0 plus a multiple of 3, so last drops to 9.
        assertEquals(9, (0 until 11).step(3).last)
        // Stepping keeps the downward direction: 1 is the last value, since 1 - 3 passes the end
        // 0.
        assertEquals(listOf(10, 7, 4, 1), (10 downTo 0).step(3).toList())
        assertThrows<IllegalArgumentException> { (0 until 3).step(0) }
    }

    @Test
    fun coerceInRejectsInvertedBounds() {
        assertEquals(5, 9.coerceIn(1, 5))
        assertEquals(1, (-3).coerceIn(1, 5))
        assertThrows<IllegalArgumentException> { 3.coerceIn(5, 1) }
    }

    @Test
    fun emptyRangesAreEqualWithOneHash() {
        assertEquals(IntRange(1, 0), IntRange(5, 2))
        assertEquals(-1, IntRange(5, 2).hashCode())
        assertTrue(IntRange(1, 2) != IntRange(1, 3))
    }

    @Test
    fun iteratorStopsAtLastEvenAtIntBounds() {
        // An iterator that stepped past Int.MAX_VALUE would wrap to Int.MIN_VALUE and never stop,
        // so this one must end right after the maximum.
        val iterator = IntRange(Int.MAX_VALUE - 1, Int.MAX_VALUE).iterator()
        assertEquals(Int.MAX_VALUE - 1, iterator.nextInt())
        assertEquals(Int.MAX_VALUE, iterator.nextInt())
        assertTrue(!iterator.hasNext())
        assertThrows<NoSuchElementException> { iterator.nextInt() }
    }

    @Test
    fun javaObjectTypeBoxesPrimitivesOnly() {
        assertEquals(Integer::class.java, Int::class.javaObjectType())
        assertEquals(java.lang.Boolean::class.java, Boolean::class.javaObjectType())
        assertEquals(String::class.java, String::class.javaObjectType())
    }

    @Test
    fun randomSourceGivesEachThreadItsOwnGenerator() {
        val source = ThreadLocalRandomSource()
        var sameAsThreads = false
        // join makes the write from the other thread visible here. The source must hand back that
        // thread's own ThreadLocalRandom, not the generator of the thread that built the source.
        thread { sameAsThreads = source.impl() === ThreadLocalRandom.current() }.join()
        assertTrue(sameAsThreads)
        // The bound 10 is exclusive, so all 50 draws must fall in 0..9.
        assertTrue(List(50) { source.nextInt(10) }.all { it in 0 until 10 })
    }

    @Test
    fun suppressStrategyRecordsTheExceptionOnTheCause() {
        val cause = IllegalStateException("first")
        val late = RuntimeException("second")
        SuppressStrategy().addSuppressed(cause, late)
        assertEquals(listOf(late), cause.suppressed.toList())
    }

    /**
     * reified T lets the catch test the thrown type at run time. Any other throwable is rethrown
     * as it is, so an unexpected failure shows its own type.
     */
    private inline fun <reified T : Throwable> assertThrows(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            if (e is T) return
            throw e
        }
        // This AssertionError is thrown outside the try, so the type check above never catches it.
        throw AssertionError("expected ${T::class.java.simpleName}")
    }
}
