/*
 * Checks DateFormatUtil's day labels, day difference and current-hour test, and SkyconUtils' rain
 * summary, with dates built relative to now.
 */
package unnamed

import com.quavemex.common.data.DayInfo
import com.quavemex.common.data.Skycon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Date

class DateFormatUtilTest {

    private fun daysFromNow(days: Int): Long =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.timeInMillis

    @Test
    fun dayLabelsAreRelativeNearTodayAndWeekdaysFurtherOut() {
        assertEquals("昨天", DateFormatUtil.formatDate(daysFromNow(-1)))
        assertEquals("今天", DateFormatUtil.formatDate(daysFromNow(0)))
        assertEquals("明天", DateFormatUtil.formatDate(daysFromNow(1)))
        val later = daysFromNow(3)
        val weekday = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")[
            Calendar.getInstance().apply { timeInMillis = later }.get(Calendar.DAY_OF_WEEK) - 1]
        assertEquals(weekday, DateFormatUtil.formatDate(later))
        assertEquals(3, DateFormatUtil.dayDiff(later))
    }

    @Test
    fun currentHourNeedsTodayAndTheSameHour() {
        val now = System.currentTimeMillis()
        val hour = DateFormatUtil.format("HH:mm", Date(now))
        // The time is passed as millisecond text with an HH:mm string. A match needs the same day
        // as well as the same hour, and null never matches.
        assertTrue(DateFormatUtil.isCurrentHour(now.toString(), hour))
        assertFalse(DateFormatUtil.isCurrentHour(daysFromNow(1).toString(), hour))
        assertFalse(DateFormatUtil.isCurrentHour(null, hour))
    }

    @Test
    fun rainDaysCountEveryRainyDayButTodayAndDateTheFirst() {
        val days = listOf(
            DayInfo(daysFromNow(0), Skycon("LIGHT_RAIN", "LIGHT_RAIN")),
            DayInfo(daysFromNow(1), Skycon("CLEAR_DAY", "CLEAR_NIGHT")),
            DayInfo(daysFromNow(2), Skycon("CLOUDY", "LIGHT_SNOW")),
            DayInfo(daysFromNow(3), Skycon("HEAVY_RAIN", null))
        )
        var result = 0 to ""
        SkyconUtils.findLastRainDate(days) { count, date -> result = count to date }
        // Today's rain is left out, while day 2 (snow at night) and day 3 count. That gives 2, and
        // the date is day 2's in MM月dd日 form.
        assertEquals(2 to DateFormatUtil.format("MM月dd日", Date(days[2].date)), result)
    }
}
