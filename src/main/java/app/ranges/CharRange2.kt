/*
 * Inclusive character range with step 1, whose bounds are first and last from CharProgression2.
 */
package app.ranges

class CharRange2(start: Char, endInclusive: Char) : CharProgression2(start, endInclusive, 1)
{
    override fun equals(other: Any?): Boolean {
        return other is CharRange2 && (isEmpty() && other.isEmpty() || this.first == other.first && this.last == other.last)
    }

    override fun hashCode() =
        if (isEmpty()) -1 else 31 * first.code + last.code

    override fun isEmpty(): Boolean = first > last

    companion object {
        /**
         * Its start is above its end, so isEmpty is true and it equals any other empty range.
         */
        val EMPTY: CharRange2 = CharRange2('\u0001', '\u0000')
    }

    override fun toString(): String = "$first..$last"
}
