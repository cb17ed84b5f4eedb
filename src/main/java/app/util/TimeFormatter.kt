package app.util

import app.charset.parseLongOrNull
import app.text.isNullish
import java.util.Calendar
import java.util.Date

object TimeFormatter {

    /**
     * Returns "昨天" only when the millisecond timestamp falls on the previous calendar day in the
     * default time zone; otherwise, or on unparsable input, returns an empty string.
     */
    fun formatYesterday(time: String?): String {
        try {
            val date = time?.parseLongOrNull()
            if (date != null) {
                val cal = Calendar.getInstance()
                cal.add(Calendar.DAY_OF_MONTH, -1)
                val yesterday = cal.time
                val date1 = Date(date)
                val date2 = date1.formatDate("yyyy-MM-dd")
                val dateY = yesterday.formatDate("yyyy-MM-dd")
                if (date2.equals(dateY)) {
                    return "昨天"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return ""
    }

    /**
     * Returns a date such as 2019/3/7 only for years other than the current one.
     */
    fun formatDateNotThisYear(time: String?): String {
        try {
            val date = time?.parseLongOrNull()
            if (date != null) {
                val year = Calendar.getInstance()[Calendar.YEAR]
                val yearS = year.toString() + ""
                val date1 = Date(date)
                val s = date1.formatDate("yyyy")
                if (s != yearS) {
                    return date1.formatDate("yyyy/M/d")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Tries today's time, then yesterday, then month and day this year, then a full date; the
     * first non-empty result wins. Null, blank-like or "0" input gives an empty string.
     */
    fun formatSmart(time: String?): String {
        if (time.isNullish() || time == "0") return ""
        val formatTime = formatTime(time)
        if (!formatTime.isNullish()) return formatTime

        val formatYesterday = formatYesterday(time)
        if (!formatYesterday.isNullish()) return formatYesterday

        val formatMonthDay = formatMonthDay(time)
        if (!formatMonthDay.isNullish()) return formatMonthDay

        val formatDateNotThisYear = formatDateNotThisYear(time)
        // The result of this check is unused; the last formatter's output is returned either way.
        formatDateNotThisYear.isNullish()
        return formatDateNotThisYear
    }

    /**
     * Formats this year's dates as month and day, e.g. 3月7日; other years give an empty string.
     */
    fun formatMonthDay(time: String?): String {
        try {
            val date = time?.parseLongOrNull()
            if (date != null) {
                val year = Calendar.getInstance()[Calendar.YEAR]
                val yearS = year.toString() + ""
                val date1 = Date(date)
                val s = date1.formatDate("yyyy")
                if (s == yearS) {
                    return date1.formatDate("M月d日")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Returns HH:mm only for today's timestamps, e.g. 09:05.
     */
    fun formatTime(time: String?): String {
        try {
            val date = time?.parseLongOrNull()
            if (date != null) {
                val date1 = Date(date)
                val isToday = date1.isToday()
                if (isToday) {
                    return date1.formatDate("HH:mm")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
