/*
 * Readies a calendar that stands for a date only: clears its time of day.
 */
package unnamed

import android.icu.util.Calendar

object CalendarSupport {
    fun prepare(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
