/*
 * Turns an age into a five-year birth cohort label, measured from the current calendar year.
 */
package app.coroutine2

import java.util.Calendar

object BirthDecadeFormatter {

    /**
     * 年代显示转换，将年龄换算出的出生年份转换为显示的年代
     * 出生年份以5年为间隔向下取整，如：
     * 1984 -> 80后
     * 1987 -> 85后
     * 1964 -> 60后
     * 1950 -> 60前
     */
    fun format2(age: Int): String {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val decade = year - age
        if (decade < 1960) return "60前"
        // Rounds down to a multiple of 5 counted from 1960, so 1987 gives 1960 + 27 / 5 * 5 =
        // 1985.
        val birthDecade = 1960 + (decade - 1960) / 5 * 5
        // The two-digit form makes 2003 show as 00.
        val birthYearFormat = String.format("%02d", birthDecade % 100)
        return "${birthYearFormat}后"
    }
}
