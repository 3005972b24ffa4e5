/*
 * Derives a day's sky text and icon from a Skycon's day and night codes through
 * WeatherResourceMapper. SkyconMapper only forwards to it, so both screens share one set of rules.
 */
package unnamed

import com.quavemex.common.data.Skycon

/**
 * A day's sky from its day and night codes: the text names both when they differ ("多云转小雨"),
 * the icon is the day's (the night's when the day has none).
 */
object SkyconResolver {

    fun name(skycon: Skycon?): String {
        // Each side falls back to the other, and texts are compared rather than codes. So
        // CLEAR_DAY with CLEAR_NIGHT reads just "晴", a missing night gives the day's name alone,
        // and a null skycon gives "未知".
        val day = WeatherResourceMapper.skyconDesc(skycon?.day ?: skycon?.night)
        val night = WeatherResourceMapper.skyconDesc(skycon?.night ?: skycon?.day)
        return if (day == night) day else "${day}转$night"
    }

    fun iconRes(skycon: Skycon?): Int = WeatherResourceMapper.skyconIcon(skycon?.day ?: skycon?.night)
}

/** The same rules for the 45-day calendar. */
object SkyconMapper {

    fun description(skycon: Skycon?): String = SkyconResolver.name(skycon)

    fun iconRes(skycon: Skycon?): Int = SkyconResolver.iconRes(skycon)
}
