/*
 * Clamping helpers, plus builders for stepped, half-open and descending Int progressions.
 */
package app.ranges

internal fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

internal fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

internal fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

internal fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}

internal fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // An inverted pair of bounds fails at once. Otherwise 5.coerceIn(0, 3) gives 3 and -2 gives 0.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public fun IntProgression.step(step: Int): IntProgression {
    checkStepIsPositive(step > 0, step)
    // The new step keeps the receiver's direction, so (10 downTo 1).step(3) passes -3.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}
public infix fun Int.until(to: Int): IntRange {
    // Nothing lies below Int.MIN_VALUE, and to - 1 would overflow.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    // Leaves out to, so 0 until 3 becomes IntRange(0, 2).
    return IntRange(this, to - 1)
}
public infix fun Int.downTo(to: Int): IntProgression {
    // Step -1 makes the values count down from the receiver towards to.
    return IntProgression.fromClosedRange(this, to, -1)
}
