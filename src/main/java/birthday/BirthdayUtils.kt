package birthday

import android.app.DatePickerDialog
import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The profile's birthday picker (dates as yyyy-MM-dd). */
object BirthdayUtils {
    private const val PATTERN = "yyyy-MM-dd"

    /**
     * Opens a date picker on [birthday] (today when it is empty or unreadable) and hands the
     * picked date to [onPicked]; a date after today is not offered.
     */
    fun showBirthdayPicker(context: Context?, birthday: String?, onPicked: (String?) -> Unit) {
        if (context == null) return
        val format = SimpleDateFormat(PATTERN, Locale.getDefault())
        val calendar = Calendar.getInstance()
        birthday?.takeIf { it.isNotEmpty() }?.let { text ->
            runCatching { format.parse(text) }.getOrNull()?.let { calendar.time = it }
        }
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            val picked = Calendar.getInstance().apply { set(year, month, day) }
            onPicked(format.format(picked.time))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    /** As above, handing on the picked date with its constellation. */
    fun showBirthdayPicker(context: Context?, birthday: String?, onComplete: (String?, String?) -> Unit) {
        showBirthdayPicker(context, birthday) { picked: String? ->
            val parts = picked?.split("-").orEmpty()
            onComplete(picked, getConstellation(parts.getOrNull(1)?.toIntOrNull() ?: 0, parts.getOrNull(2)?.toIntOrNull() ?: 0))
        }
    }

    /** Month is 1-based; the day on each branch is the first day of the later sign. */
    fun getConstellation(month: Int, day: Int): String = when (month) {
        1 -> if (day < 21) "摩羯座" else "水瓶座"
        2 -> if (day < 20) "水瓶座" else "双鱼座"
        3 -> if (day < 21) "双鱼座" else "白羊座"
        4 -> if (day < 21) "白羊座" else "金牛座"
        5 -> if (day < 22) "金牛座" else "双子座"
        6 -> if (day < 22) "双子座" else "巨蟹座"
        7 -> if (day < 23) "巨蟹座" else "狮子座"
        8 -> if (day < 24) "狮子座" else "处女座"
        9 -> if (day < 24) "处女座" else "天秤座"
        10 -> if (day < 24) "天秤座" else "天蝎座"
        11 -> if (day < 23) "天蝎座" else "射手座"
        12 -> if (day < 22) "射手座" else "摩羯座"
        else -> ""
    }
}
