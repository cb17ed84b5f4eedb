package app.util

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The time labels of chat rows (millisToDateStr type 5, "-") and of room countdowns (formatClock).
 */
@RunWith(RobolectricTestRunner::class)
class TimeFormatterRulesTest {

    @Test
    fun aMessageOfYesterdayKeepsItsDateWhenItsTimeReadsLikeToday() {
        // Yesterday at the hour and minute that spell today's month and day, e.g. 12:17 on 16 Dec.
        val today = Calendar.getInstance()
        val sent = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -1)
            set(Calendar.HOUR_OF_DAY, today.get(Calendar.MONTH) + 1)
            set(Calendar.MINUTE, today.get(Calendar.DAY_OF_MONTH))
        }
        val label = TimeFormatter.millisToDateStr(sent.timeInMillis, 5, 1)
        assertTrue(label, label.contains(TimeFormatter.formatTimestamp(sent.timeInMillis, "MM-dd")))
    }

    @Test
    fun aCountdownOfAnHourOrMoreShowsItsHours() {
        assertEquals("01:02:05", TimeFormatter.formatClock(3725))
        assertEquals("02:05", TimeFormatter.formatClock(125))
    }
}
