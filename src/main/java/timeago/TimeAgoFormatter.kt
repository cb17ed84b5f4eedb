/*
 * Turns a past epoch-millisecond timestamp into a Chinese relative-time label by comparing it with
 * the current clock. Null or zero gives an empty string. Otherwise the largest unit that the
 * elapsed time strictly exceeds is chosen, and months are capped at six.
 */
package timeago

import java.util.Date

object TimeAgoFormatter {

    var minuteMillis: Long = (1000 * 60).toLong()

    var hourMillis: Long = 60 * minuteMillis

    var dayMillis: Long = 24 * hourMillis

    /**
     * A month is 31 days and a year is 12 such months, so a year here is 372 days.
     */
    var monthMillis: Long = 31 * dayMillis

    var yearMillis: Long = 12 * monthMillis

    fun formatTimeAgo(time: Long?): String {
        if(time == null){
            return ""
        }
        if(time == 0L){
            return ""
        }
        var result = ""
        val beforeTimeMillis = time
        val nowTimeMillis = Date().time
        val difference = nowTimeMillis-beforeTimeMillis
        when {
            difference > yearMillis -> {
                result = "6个月前"
            }
            difference > monthMillis -> {
                val time = difference / monthMillis
                // For example, 100 days gives 100/31 = 3, so the label is 3个月前. Seven to twelve
                // months fall back to 6个月前.
                result = if(time <= 6){
                    time.toString() + "个月前"
                }else{
                    "6个月前"
                }
            }
            difference > dayMillis -> {
                result = (difference/dayMillis).toString() + "天前"
            }
            difference > hourMillis -> {
                result = (difference/hourMillis).toString() + "小时前"
            }
            difference > minuteMillis -> {
                result = (difference/minuteMillis).toString() + "分钟前"
            }
            else -> {
                // A future timestamp makes the difference negative, so it ends up here as a
                // negative seconds count.
                result = (difference/1000).toString() + "秒前"
            }
        }
        return result
    }

}
