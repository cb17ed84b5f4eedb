/*
 * Turns epoch-millisecond timestamps and second counts into display strings. The string-input
 * formatters parse the text to a Long and return a form only when their case applies (today,
 * yesterday, this year, another year), or an empty string otherwise. This lets formatSmart try
 * them in order and keep the first non-empty result. Every pattern-based call goes through
 * formatDate or formatTimestamp, which share one SimpleDateFormat per pattern in formatCache. The
 * second-count formatters split seconds into days, hours, minutes and seconds with integer
 * division and pad each part through padTwoDigits.
 */
package app.util

import android.annotation.SuppressLint
import app.charset.parseLongOrNull
import app.logging4.LogChannels
import app.text.isNullish
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("SimpleDateFormat")
object TimeFormatter {

    /**
     * Compares calendar dates as yyyy-MM-dd strings, so any time on the day before today matches
     * whatever its hour; null or unparsable input returns an empty string.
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
     * Returns the year/month/day form only when the timestamp's year differs from the current one;
     * within this year it returns an empty string so that formatMonthDay handles it.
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

    fun formatSmart(time: String?): String {
        // Text that isNullish accepts, and "0", give an empty result before any parsing.
        if (time.isNullish() || time == "0") return ""
        // The order matters: today's HH:mm wins over yesterday, which wins over this year's
        // month-day form, since a time today also lies in this year.
        val formatTime = formatTime(time)
        if (!formatTime.isNullish()) return formatTime

        val formatYesterday = formatYesterday(time)
        if (!formatYesterday.isNullish()) return formatYesterday

        val formatMonthDay = formatMonthDay(time)
        if (!formatMonthDay.isNullish()) return formatMonthDay

        val formatDateNotThisYear = formatDateNotThisYear(time)
        formatDateNotThisYear.isNullish()
        // The last formatter's result is returned as it is, which is empty when the input cannot
        // be parsed.
        return formatDateNotThisYear
    }

    /**
     * Counterpart of formatDateNotThisYear: gives the M月d日 form only for timestamps in the current
     * year.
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
     * Only timestamps on today's date produce a 24-hour HH:mm string.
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


    private val TAG = TimeFormatter::class.java.simpleName

    /**
     * Holds one formatter per pattern, created on first use; nothing in this object removes
     * entries.
     */
    @JvmField
    val formatCache = ConcurrentHashMap<String, SimpleDateFormat>();

    @JvmStatic
    fun getTodayDate(): String {
        return formatDate(Date(), "yyyy-MM-dd")
    }

    @JvmStatic
    fun formatTimestamp(dateTime: Long?, format: String): String {
        // A null timestamp, or a pattern that SimpleDateFormat rejects, yields an empty string;
        // the rejected pattern is also logged.
        try {
            if (dateTime == null) {
                return ""
            }

            // The formatters are shared across threads through the cache; SimpleDateFormat keeps
            // mutable state, so each call locks the instance while formatting.
            val animations = this.formatCache.getOrPut(format, {
                SimpleDateFormat(format)
            })

            return synchronized(animations) { animations.format(dateTime) }
        } catch (exception: Exception) {
            LogChannels.getCommon().exception(
                TAG,
                exception,
                "formatDate, dateTime = $dateTime, format = $format"
            )
        }

        return ""
    }

    /**
     * @param millis     Long 时间戳
     * @param dateType   Int 日期类型 0:年月日 1:年月 3:时分秒 4:时分 5:年月日时分（今年不显示年，今天不显示月日）
     * @param splitStyle Int 分隔符格式 0:中文(年,月,日) 1:(-) 2:(/)
     * @return String
     */
    @JvmStatic
    fun millisToDateStr(millis: Long, dateType: Int, splitStyle: Int): String {

        val now = System.currentTimeMillis()

        // A millis of 0 stands for now.
        var realTimeStamp: Long = if (millis == 0.toLong()) now else millis

        // Shorter timestamps are scaled by powers of ten. For example, the 10-digit seconds value
        // 1600000000 becomes 1600000000000 when now has 13 digits.
        val nowDigits: Int = ("" + now).length //当前时间戳的长度
        val realTimeDigits: Int = ("" + realTimeStamp).length

        // 位数不足时补齐到当前时间戳的精度
        if (nowDigits - realTimeDigits > 0) {
            for (i in 0 until (nowDigits - realTimeDigits)) {
                realTimeStamp *= 10
            }
        }

        // Style 0, or any unknown value, uses Chinese unit characters instead of a separator.
        val divide = when (splitStyle) {
            1 -> "-"
            2 -> "/"
            else -> ""
        }

        val value = StringBuilder()

        try {
            // One fixed pattern gives six dash-separated fields, indexed 0 to 5 as year, month,
            // day, hour, minute and second, and the loop below picks from them.
            val times = formatTimestamp(realTimeStamp, "yyyy-MM-dd-HH-mm-ss")
            val nowYear = formatTimestamp(now, "yyyy")
            val nowDate = formatTimestamp(now, "yyyy-MM-dd")

            val listDate = times.split("-".toRegex()).toTypedArray()
            for ((index, value1) in listDate.withIndex()) {
                when(index) {
                    0 -> {
                        // The year is left out whenever it is the current year, for every date
                        // type.
                        if(nowYear != value1 && (dateType == 5 || dateType == 0 || dateType == 1)) {
                            value.append(value1).append(if ("" == divide) "年" else divide)
                        }
                    }
                    1 -> {
                        // Month and day are dropped only for date type 5 when the timestamp falls
                        // on today's date.
                        if(!(times.startsWith(nowDate) && dateType == 5) && (dateType == 5 || dateType == 0 || dateType == 1)) {
                            // Leading zeros are stripped except with the "-" separator, so "05"
                            // becomes "5" for "/" and Chinese but stays "05" with "-".
                            val monthValue = if(divide != "-" && value1.length == 2 && value1.startsWith("0")) {
                                value1.substring(1)
                            } else value1
                            // Type 1 stops after the month, so no trailing separator follows it.
                            value.append(monthValue).append(if ("" == divide) "月" else if (dateType == 1) "" else divide)
                        }
                    }
                    2 -> {
                        if(!(times.startsWith(nowDate) && dateType == 5) && (dateType == 5 || dateType == 0)) {
                            val dayValue = if(divide != "-" && value1.length == 2 && value1.startsWith("0")) {
                                value1.substring(1)
                            } else value1
                            // With a separator the day ends the date part without one; for
                            // example, type 0 with style 2 in the current year gives "5/7".
                            value.append(dayValue).append(if ("" == divide) "日" else "")
                        }
                    }
                    3 -> {
                        if(dateType == 3 || dateType == 4 || dateType == 5) {
                            val hourValue = if(value1.length == 2 && value1.startsWith("0")) {
                                value1.substring(1)
                            } else value1
                            // A space separates the time from any date part already written, and
                            // the hour loses its leading zero, so 09:05 prints as "9:05".
                            value.append(if(value.toString().isNullish()) "" else " ").append(hourValue)
                        }
                    }
                    4 -> {
                        // Minutes are written for types 3, 4 and 5; seconds only for type 3.
                        if(dateType == 3 || dateType == 4 || dateType == 5) {
                            val minuteValue = if(value1.length == 1) {
                                "0$value1"
                            } else value1
                            value.append(":").append(minuteValue)
                        }
                    }
                    5 -> {
                        if(dateType == 3) {
                            val secondValue = if(value1.length == 1) {
                                "0$value1"
                            } else value1
                            value.append(":").append(secondValue)
                        }
                    }
                }
            }

        } catch (e: java.lang.Exception) {
            // On failure the partly built string is still returned.
            LogChannels.getCommon().exception(TAG, e, "millisToDateStr, millis = $millis, dateType = $dateType, splitStyle = $splitStyle")
        }
        return value.toString()
    }

    // The receiver forms that formatYesterday, formatTime and the other formatters call.
    @JvmName("isTodayDate")
    private fun Date.isToday(): Boolean = isToday(this)

    @JvmName("formatDateOf")
    private fun Date.formatDate(format: String): String = formatDate(this, format)

    /**
     * Compares the local year, month and day of month of the Date with now; null returns false.
     */
    @JvmStatic
    fun isToday(date: Date?): Boolean {
        val todayDate = Date()
        if (date != null
            && date.year == todayDate.year
            && date.month == todayDate.month
            && date.date == todayDate.date
        ) {
            return true
        }
        return false
    }

    /**
     * Up to 60 seconds prints only seconds, so 60 gives "60秒" rather than "1分0秒". From 3600 the
     * hours form always shows minutes and seconds, so 3725 gives "1小时2分5秒".
     */
    @JvmStatic
    fun formatSecondsChinese(secs: Int): String? {
        if (secs <= 60) {
            return "${secs}秒"
        }

        if (secs < 3600) {
            val minute: Int = secs / 60
            val seconds: Int = secs % 60

            return "${minute}分${seconds}秒"
        }

        val hours: Int = secs / 60 / 60
        val minutes: Int = (secs - hours * 60 * 60) / 60
        val seconds: Int = secs - hours * 60 * 60 - minutes * 60

        return "${hours}小时${minutes}分${seconds}秒"
    }

    @JvmStatic
    fun formatDate(date: Date?, format: String): String {
        try {
            if (date == null) {
                return ""
            }

            val animations = this.formatCache.getOrPut(format, {
                SimpleDateFormat(format)
            })

            return synchronized(animations) { animations.format(date) }
        } catch (exception: Exception) {
            LogChannels.getCommon().exception(
                TAG,
                exception,
                "formatDate, date = $date, format = $format"
            )
        }

        return ""
    }

    /**
     * Splits seconds into whole days plus an HH:mm:ss remainder, with dayRes after the day count;
     * for example, 90061 with "天" gives "1天01:01:01".
     */
    fun formatDurationWithDays(secs: Int, dayRes: String): String {
        val days: Int = secs / 60 / 60 / 24
        val hours: Int = (secs - days * 60 * 60 * 24) / 60 / 60
        val minutes: Int = (secs - days * 60 * 60 * 24 - hours * 60 * 60) / 60
        val seconds: Int = secs - days * 60 * 60 * 24 - hours * 60 * 60 - minutes * 60

        var secondString: String
        var minuteString: String
        var hourString: String

        secondString = if (seconds > 0) {
            padTwoDigits(seconds)
        } else {
            "00"
        }

        minuteString = if (minutes > 0) {
            padTwoDigits(minutes)
        } else {
            "00"
        }

        hourString = if (hours > 0) {
            padTwoDigits(hours)
        } else {
            "00"
        }

        // Negative day counts print as 0.
        val dayString = (if (days < 1) 0 else days).toString() + dayRes

        return "$dayString$hourString:$minuteString:$secondString"
    }

    fun formatTimestampMinutes(ts: Long): String? = formatTimestamp(ts, "yyyy-MM-dd HH:mm")

    /**
     * A negative count yields negative parts that all print as "00", so -5 gives "00:00".
     */
    fun formatClock(secs: Int): String? {
        val hours: Int = secs / 60 / 60

        val minutes: Int = (secs - hours * 60 * 60) / 60

        val seconds: Int = secs - hours * 60 * 60 - minutes * 60

        var secondString: String
        var minuteString: String
        var hourString: String

        secondString = if (seconds > 0) {
            padTwoDigits(seconds)
        } else {
            "00"
        }

        minuteString = if (minutes > 0) {
            padTwoDigits(minutes)
        } else {
            "00"
        }

        hourString = if (hours > 0) {
            padTwoDigits(hours)
        } else {
            "00"
        }

        // The hours are shown only when there is at least one, so 3725 prints "01:02:05".
        return if (hours > 0) "$hourString:$minuteString:$secondString" else "$minuteString:$secondString"
    }

    private fun padTwoDigits(sec: Int): String {
        // Negative values print as "00".
        if (sec >= 0) {
            if (sec < 10) {
                return "0" + sec
            } else {
                return "" + sec
            }
        }

        return "00"
    }

    /**
     * Always shows hours, so 59 gives "00:00:59" and 90000 gives "25:00:00"; hours do not wrap at
     * a day.
     */
    fun formatHms(secs: Int): String? {
        val hours: Int = secs / 60 / 60

        val minutes: Int = (secs - hours * 60 * 60) / 60

        val seconds: Int = secs - hours * 60 * 60 - minutes * 60

        var secondString: String
        var minuteString: String
        var hourString: String

        secondString = if (seconds > 0) {
            padTwoDigits(seconds)
        } else {
            "00"
        }

        minuteString = if (minutes > 0) {
            padTwoDigits(minutes)
        } else {
            "00"
        }

        hourString = if (hours > 0) {
            padTwoDigits(hours)
        } else {
            "00"
        }

        return "$hourString:$minuteString:$secondString"
    }

    /**
     * Rounds up to whole days, so 86401 gives "2" and 86400 gives "1"; zero or negative input
     * gives "0".
     */
    fun secsToDays(secs: Long): String? {
        if (secs <= 0) {
            return "0"
        }

        val secsADay = 24 * 60 * 60

        val days = secs / secsADay

        val fixedDays = if (secs % secsADay > 0) days + 1 else days

        return fixedDays.toString()
    }
}
