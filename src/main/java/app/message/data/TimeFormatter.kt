/*
 * Turns a millisecond epoch time, given as a string, into a short label for message lists.
 * formatRelative tries narrower labels first: HH:mm for today, the yesterday word, then a
 * month-and-day form for this year, and yyyy/M/d for other years. Each helper returns an empty
 * string when its case does not apply, when the text is not a Long, or when formatting throws, and
 * formatRelative treats empty as "try the next one."
 */
package app.message.data

import app.text.isNullish
import app.util.TimeFormatter as DateUtils2
import java.util.Calendar
import java.util.Date

object TimeFormatter {

    /**
     * Gives a result only for other years; a time in the current year returns "", which leaves
     * that case to thisYearDateLabel.
     */
    fun formatDateWithYear(time: String?): String {
        try {
            time?.toLongOrNull()?.let {
                val currYear = Calendar.getInstance().get(Calendar.YEAR).toString()
                val date = Date(it)
                val dateYear = DateUtils2.formatDate(date, "yyyy")
                if (currYear != dateYear) {
                    return DateUtils2.formatDate(date, "yyyy/M/d")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    // Tries today's time, then yesterday, then a date in this year, then the full date.
    fun formatRelative(time: String?): String {
        // Both a nullish string and "0" mean there is no time, and give an empty label.
        if (time.isNullish() || time == "0") {
            return ""
        }
        var result = ""
        (todayTimeLabel(time)).also {
            result = it
            if (!it.isNullish()) {
                return result
            }
        }
        (yesterdayLabel(time)).also {
            result = it
            if (!it.isNullish()) {
                return result
            }
        }
        (thisYearDateLabel(time)).also {
            result = it
            if (!it.isNullish()) {
                return result
            }
        }
        (formatDateWithYear(time)).also {
            result = it
        }
        return result
    }

    /**
     * Compares the four-digit year strings of now and of the time, and formats only when they
     * match.
     */
    fun thisYearDateLabel(
        time: String?
    ): String {
        try {
            time?.toLongOrNull()?.let {
                val currYear = Calendar.getInstance().get(Calendar.YEAR).toString()
                val date = Date(it)
                val dateYear = DateUtils2.formatDate(date, "yyyy")
                if (currYear == dateYear) {
                    return DateUtils2.formatDate(date, "M月d日")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Shows only the hour and minute, so it applies only when DateUtils2.isToday accepts the date.
     */
    fun todayTimeLabel(time: String?): String {
        try {
            time?.toLongOrNull()?.let {
                val date = Date(it)
                if (DateUtils2.isToday(date)) {
                    return DateUtils2.formatDate(date, "HH:mm")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Compares whole calendar days as yyyy-MM-dd strings, so any time during the previous day
     * matches, for example 23:59 yesterday even if that was only minutes ago.
     */
    fun yesterdayLabel(time: String?): String {
        try {
            time?.toLongOrNull()?.let {
                val current = Date(it)
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DATE, -1)
                val yester = calendar.time
                val dateCurrent = DateUtils2.formatDate(current, "yyyy-MM-dd")
                val dateYester = DateUtils2.formatDate(yester, "yyyy-MM-dd")
                if (dateCurrent == dateYester) {
                    return "昨天"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
