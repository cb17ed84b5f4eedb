/*
 * Holds a mutable pair of double bounds, both starting at 0.0, with value equality in which all
 * empty ranges match.
 */
package app.ranges

class DoubleRange {
    @JvmField
    var start: Double = (x@0L).toDouble()
    @JvmField
    var endInclusive: Double = (y@0L).toDouble()

    override fun equals(other: Any?): Boolean =
        other is DoubleRange && (this.isEmpty() && other.isEmpty() || this.start == other.start && this.endInclusive == other.endInclusive)

    override fun hashCode(): Int =
        if (this.isEmpty()) -1 else 31 * this.start.hashCode() + this.endInclusive.hashCode()

    /**
     * Negated so that a NaN bound makes the range empty.
     */
    fun isEmpty(): Boolean = !(this.start <= this.endInclusive)
    override fun toString(): String = "$start..$endInclusive"
}
