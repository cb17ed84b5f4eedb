/*
 * Formats numbers for display: values above 9999 switch to 万 or 亿 units, with trailing zeros
 * trimmed.
 */
package app.garden.anim

import java.util.Locale

object NumberFormatter {

    fun formatTrimmed(value: Double): String {
        // Example: 20000 / 10000.0 gives "2.00", which becomes "2." and then "2万".
        var s = String.format(Locale.ENGLISH, "%.2f", value)
        while (s.endsWith("0")) s = s.dropLast(1)
        return if (s.endsWith(".")) s.dropLast(1) else s
    }

    fun formatCount(digit: Long): String {
        return when {
            digit <= 9999L -> digit.toString()
            digit <= 99999999L -> formatTrimmed(digit / 10000.0) + "万"
            else -> formatTrimmed(digit / 100000000.0) + "亿"
        }
    }
}
