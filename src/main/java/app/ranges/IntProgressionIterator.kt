/*
 * Walks a progression from first to last by step and stops exactly when last has been returned.
 */
package app.ranges

import kotlin.collections.IntIterator

public class IntProgressionIterator(first: Int, private val last: Int, private val step: Int) : IntIterator() {
    private var hasRemaining: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasRemaining) first else last

    override fun hasNext(): Boolean = hasRemaining

    override fun nextInt(): Int {
        val value = next
        // For example, first 1, last 5 and step 2 yield 1, 3, 5. An empty progression throws on
        // the first call.
        if (value == last) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            next += step
        }
        return value
    }
}
