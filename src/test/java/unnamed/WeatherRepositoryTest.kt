/*
 * Runs the app's WeatherRepository against an in-process weather server that is started fresh
 * before each test and stopped after it, so every test sees the sample data and an empty feedback
 * store. Each request returns LiveData, and await pumps the main looper until it answers. The
 * tests check the groups, the hour and day ranges, the trends, the error codes and the city
 * lookups that come back.
 */
package unnamed

import com.quavemex.common.data.WeatherFeedBackReqEntity
import com.quavemex.weather.server.WeatherServer
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherRepositoryTest {
    private val HOME_KEYS = "realTime,d45_weather,h24_weather,alert,living_list,typhoon,weather_map,minutes_img,d45_temp_trend,d45_rain_trend,minutes_rain"
    private lateinit var server: WeatherServer
    private val repository = WeatherRepository()

    @Before
    fun setUp() {
        server = startWeatherServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun homeWeatherGivesTheGroupsAskedForWithTheHoursFromAnHourAgo() {
        val home = repository.requestHomeWeather("310115", "121.54", "31.22", 0, HOME_KEYS).await()
        assertTrue(home.isSuccess)
        val data = home.data()
        // Hours are compared as whole epoch hours: at 10:30 the first of the 24 records must fall
        // in the 09:00 hour, the hour before now.
        val hourAgo = System.currentTimeMillis() - 3_600_000L
        assertEquals(24, data.h24_weather!!.size)
        assertEquals(hourAgo / 3_600_000L, data.h24_weather!![0].date!!.toLong() / 3_600_000L)
        assertEquals(45, data.d45Weather!!.size)
        assertEquals("上海市气象台发布大风蓝色预警", data.alert!![0].title)
        assertTrue(data.realTime!!.updateTime!!.endsWith(":00"))
        assertTrue(data.minutesRainEntity!!.isShow)
    }

    @Test
    fun d45TrendsAreCountedFromTheDaysFromToday() {
        val data = repository.requestD45Weather("110108", 0).await().data()
        val start = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        // Records dated before today's local midnight are dropped, so one of the 45 days falls
        // away and 44 remain.
        val maxima = data.d45Weather!!.filter { it.date >= start }.map { it.temp!!.max!! }
        val trend = data.tempTrendData!!
        assertEquals(44, maxima.size)
        // Each pair of neighbouring maxima counts once: maxima of 20, 22, 22 and 19 give one
        // warmer day and one cooler day, and the equal pair counts as neither.
        assertEquals(maxima.zipWithNext().count { (a, b) -> b > a }, trend.upTempDays)
        assertEquals(maxima.zipWithNext().count { (a, b) -> b < a }, trend.downTempDays)
        // With a delta of 0.0, the trend's maximum must equal the largest daily maximum exactly.
        assertEquals(maxima.maxOrNull()!!, trend.maxTemp, 0.0)
        assertEquals(44, trend.dayInfos.size)
        assertEquals(null, data.realTime)
    }

    @Test
    fun hourlyGivesTheHoursOfTheDayAsked() {
        // Only the date matters here: noon tomorrow must select tomorrow's 24 hours, from 00:00 to
        // 23:00, not the window around now.
        val noonTomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 12) }
        val hours = repository.fetchHourly("310115", noonTomorrow.timeInMillis.toString()).await().data()
        assertEquals(24, hours.size)
        assertEquals(listOf("00:00", "23:00"), listOf(hours.first().getTime(), hours.last().getTime()))
        val day = Calendar.getInstance().apply { timeInMillis = hours[0].date!!.toLong() }.get(Calendar.DAY_OF_MONTH)
        assertEquals(noonTomorrow.get(Calendar.DAY_OF_MONTH), day)
    }

    @Test
    fun unknownAreaIsAnError() {
        val answer = repository.requestHomeWeather("999999", "0", "0", 0, "realTime").await()
        assertTrue(answer.isError())
        assertEquals(1001, answer.code())
    }

    @Test
    fun feedbackReachesTheServer() {
        val answer = repository.submitFeedBack(WeatherFeedBackReqEntity("浦东新区", "上海市浦东新区", "阴", "晴")).await()
        assertTrue(answer.isSuccess)
        // The server is new for every test, so single() finds exactly this one submission.
        assertEquals("晴", server.feedback().single().get("desc").asString)
    }

    @Test
    fun cityLookupFindsTheNearestCityAndSearchesByName() {
        assertEquals("110108", repository.requestAreaCode(39.90, 116.40).await().data().areaCode)
        val found = repository.searchCity("浦东").await().data().list
        assertEquals(listOf("310115"), found.map { it.areaCode })
    }
}
