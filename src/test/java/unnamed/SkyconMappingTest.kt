/*
 * Checks how weather codes map to text and icons by day and night, for unknown and null codes too,
 * and how AQI values map to text bands.
 */
package unnamed

import com.comm.res.R
import com.quavemex.common.data.Skycon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SkyconMappingTest {

    @Test
    fun skyTextAndIconFollowTheCodesDayAndNight() {
        assertEquals("晴", WeatherResourceMapper.skyconDesc("CLEAR_NIGHT"))
        assertEquals(R.drawable.weather_qingtian_night, WeatherResourceMapper.skyconIcon("CLEAR_NIGHT"))
        assertEquals(R.drawable.weather_icon_home_yu, WeatherResourceMapper.getIcon("STORM_RAIN"))
        assertEquals("未知", WeatherResourceMapper.skyconDesc("SOMETHING_NEW"))
        // A null code gets the unknown icon, just as an unknown code gets "未知".
        assertEquals(R.drawable.weather_weizhitianqi, WeatherResourceMapper.skyconIcon(null))

        // Day and night names are joined with 转 only when the two differ.
        assertEquals("多云转小雨", SkyconResolver.name(Skycon("PARTLY_CLOUDY_DAY", "LIGHT_RAIN")))
        assertEquals("晴", SkyconResolver.name(Skycon("CLEAR_DAY", "CLEAR_NIGHT")))
        // With a null day code, iconRes uses the night code.
        assertEquals(R.drawable.weather_xiaoyu, SkyconMapper.iconRes(Skycon(null, "LIGHT_RAIN")))
    }

    @Test
    fun aqiLevelsBreakAtTheNationalBounds() {
        // Each value sits on a band edge or just past it: 50/51, 150/151, 300/301.
        assertEquals(listOf("优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"),
            listOf(50, 51, 150, 151, 300, 301).map { WeatherResourceMapper.aqiText(it) })
        assertEquals(WeatherResourceMapper.aqiColor(100.0), WeatherResourceMapper.aqiColor(51.0))
    }
}
