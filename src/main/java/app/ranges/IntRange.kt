package app.ranges

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    /**
     * The inclusive end of the range.
     */
    public val endInclusive: Int get() = last

    /**
     * The inclusive start of the range.
     */
    public val start: Int get() = first

    /**
     * Checks if the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal whatever their bounds, e.g. 1..0 equals 5..2.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Empty ranges share hash -1 to stay consistent with equals.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "${first}..${last}"

    companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
