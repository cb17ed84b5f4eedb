package grid

/**
 * Grid row arithmetic.
 */
object RowUtils {
    /** Items in the last row of a grid: the remainder of itemCount % spanCount, or a full row when it is 0. */
    @JvmStatic
    fun lastRowSize(remainder: Int, spanCount: Int): Int = if (remainder == 0) spanCount else remainder
}
