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
}
