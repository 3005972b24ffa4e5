/*
 * Holds one page's state in plain fields with no locking. setRealWeather is the only writer of
 * both the entity and its JSON, so the two always change together. The loaded flag and the scroll
 * pair are set on their own.
 */
package unnamed

import com.quavemex.common.data.RealWeatherEntity

/**
 * What one city page shows, for the home tab when the page comes back into view: its weather now
 * (also as JSON, "" while the page has never been filled), whether its list is loaded, and where
 * it was scrolled (title crossfade, news pinned).
 */
class WeatherUIDataProxy {
    private var realWeather: RealWeatherEntity? = null
    private var cachedJson = ""
    private var loaded = false
    private var alpha = 0f
    private var ceil = false

    fun getRealWeather(): RealWeatherEntity? = realWeather

    fun setRealWeather(realWeatherEntity: RealWeatherEntity?) {
        realWeather = realWeatherEntity
        // A null entity clears the JSON to an empty string instead of serializing it, so a page
        // that is emptied looks like one that was never filled.
        cachedJson = if (realWeatherEntity == null) "" else JsonUtils.toJson(realWeatherEntity)
    }

    fun getCachedJson(): String = cachedJson

    fun isLoaded(): Boolean = loaded

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun getAlpha(): Float = alpha

    fun isCeil(): Boolean = ceil

    /**
     * Alpha and the pinned flag are only written together, so a restored page gets a matching
     * pair.
     */
    fun setScroll(alpha: Float, ceil: Boolean) {
        this.alpha = alpha
        this.ceil = ceil
    }
}
