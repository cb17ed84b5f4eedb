package cn.com.cydanix.feature.maskedball.maskedball_api.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The time of a chat line, as the chat list's date header shows it. */
object DateUtils {
    /**
     * [time] as "HH:mm" when it is today, else with its date: "MM-dd HH:mm" in this year,
     * "yyyy-MM-dd HH:mm" before. [style] and [mode] are kept for the callers that pass them.
     */
    fun formatTime(time: Long, style: Int, mode: Int): String {
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val now = Calendar.getInstance()
        val pattern = when {
            then.get(Calendar.YEAR) != now.get(Calendar.YEAR) -> "yyyy-MM-dd HH:mm"
            then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) -> "MM-dd HH:mm"
            else -> "HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(then.time)
    }
}
