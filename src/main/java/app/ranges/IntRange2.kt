/*
 * Inclusive integer range with step 1 built on DranoLorManager, exposing first and last as start
 * and endInclusive.
 */
package app.ranges

class IntRange2(start: Int, endInclusive: Int) : DranoLorManager(start, endInclusive, 1)
{
    val start: Int get() = first
    val endInclusive: Int get() = last

    override fun equals(other: Any?): Boolean
    {
        return other is IntRange2 && (isEmpty() && other.isEmpty() || this.start == other.start && this.endInclusive == other.endInclusive)
    }

    /**
     * Every empty range hashes to -1, so hashes agree with equals.
     */
    override fun hashCode() =
        if (isEmpty()) -1 else 31 * start.toInt() + endInclusive.toInt()

    override fun isEmpty(): Boolean = start > endInclusive

    companion object {
        val EMPTY: IntRange2 = IntRange2(1, 0)
    }

    operator fun contains(value: Int): Boolean {
        // For IntRange2(3, 5), 5 is inside and 6 is not; EMPTY contains nothing.
        return start <= value && value <= endInclusive
    }

    override fun toString(): String = "$start..$endInclusive"
}
