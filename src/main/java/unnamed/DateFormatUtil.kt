/*
 * Works out calendar-day distances by moving each moment to local midnight, and formats dates with
 * a fresh Chinese-locale SimpleDateFormat on each call. formatDate, isToday and isCurrentHour all
 * build on dayDiff.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date texts and calendar-day arithmetic in the device's time zone. Callers reach it as
 * `DateFormatUtil.x`, `DateFormatUtil.instance.x` and `DateFormatUtil.formatter.x`.
 */
object DateFormatUtil {

    private val WEEK_NAMES = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    val instance: DateFormatUtil get() = this

    val formatter: DateFormatUtil get() = this

    /**
     * A new SimpleDateFormat is made on each call, since that class keeps mutable state and must
     * not be shared across threads.
     */
    fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    /** Calendar days from today to [millis]: 0 today, 1 tomorrow, -1 yesterday. */
    fun dayDiff(millis: Long): Int {
        val diff = startOfDay(millis) - startOfDay(System.currentTimeMillis())
        // Rounding absorbs days of 23 or 25 hours at clock changes: a 23-hour day gives 0.958,
        // which rounds to 1.
        return Math.round(diff / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()
    }

    fun isToday(millis: Long): Boolean = dayDiff(millis) == 0

    /** "昨天", "今天", "明天", otherwise the weekday ("周三"). */
    fun formatDate(millis: Long): String = when (dayDiff(millis)) {
        -1 -> "昨天"
        0 -> "今天"
        1 -> "明天"
        else -> formatWeek(millis)
    }

    fun formatWeek(millis: Long): String = WEEK_NAMES[weekIndex(Date(millis))]

    /** Column of the day in a week that starts on Sunday: 0 (Sunday) to 6 (Saturday). */
    fun weekIndex(date: Date?): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date ?: Date()
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting SUNDAY gives the
        // WEEK_NAMES index: Wednesday is 4 - 1 = 3.
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
    }

    /**
     * True when [day] (epoch milliseconds as text) falls on today and [hour] ("HH:mm") is the
     * current hour.
     */
    fun isCurrentHour(day: String?, hour: String?): Boolean {
        val millis = day?.toLongOrNull() ?: return false
        // A day that is not a number, or a null hour, gives false. The hour must have two digits:
        // "08:30" yields "08", which matches HH, while "8:30" never matches.
        return isToday(millis) && hour?.substringBefore(':') == format("HH", Date())
    }

    private fun startOfDay(millis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
