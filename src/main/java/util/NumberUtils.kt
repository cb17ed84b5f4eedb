package util

/** Null-safe number comparison for sorting (a null number sorts first), as the mic order lists use it. */
object NumberUtils {
    @JvmStatic
    fun compare(a: Int?, b: Int?): Int = compareValues(a, b)

    @JvmStatic
    fun compareNum(a: Int?, b: Int?): Int = compareValues(a, b)
}
