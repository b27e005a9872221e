/*
 * last is computed once at construction, so iteration, isEmpty and toString all use the trimmed
 * end instead of the given bound. A negative step counts down.
 */
package app.ranges

/**
 * Ints from first to last by step; last is the last value reachable from first by step, within the bound.
 */
public open class IntProgression(start: Int, endInclusive: Int, public val step: Int) : Iterable<Int> {
    public val first: Int = start

    public val last: Int = progressionLastElement(start, endInclusive, step)

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    /**
     * For 5 to 1 with step 1, last is 1 and first > last, so the progression is empty; 3 to 3
     * holds one value.
     */
    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun toString(): String = if (step > 0) "$first..$last step $step" else "$first downTo $last step ${-step}"

    companion object {
        public fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression =
            IntProgression(rangeStart, rangeEnd, step)
    }
}

internal fun checkStepIsPositive(isPositive: Boolean, step: Number) {
    if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
}

/**
 * Keeps the result between 0 and b - 1 for positive b. For example, -1 % 3 is -1, so mod gives 2.
 */
private fun mod(a: Int, b: Int): Int {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}

/** The difference a - b modulo c, without overflow. */
private fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)

private fun progressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // Trims end back by how far it overshoots the step grid. Start 1, end 9, step 3 gives
    // differenceModulo 2 and last 7. Going down from 10 to 1 with step -3 gives 0 and last 1. A
    // start at or past end keeps end unchanged.
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    else -> if (start <= end) end else end + differenceModulo(start, end, -step)
}
