/*
 * Callbacks from a city page up to the home tab that holds it. They report which page is current
 * along with its list, when its weather and current conditions are ready, and relocation results.
 * They also pass on scroll state, the title crossfade and the pinned news list, so the tab can
 * update its shared title.
 */
package unnamed

import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.common.data.RealWeatherEntity
import com.quavemex.module.weather.home.WeatherFragment
import com.quavemex.module.weather.home.view.ParentRecyclerView

/** What a city page (WeatherFragment) tells the home tab that holds it. */
interface HostWeatherListener {
    /** The page is the one shown now, with its list. */
    fun onResume(fragment: WeatherFragment, parentRecyclerView: ParentRecyclerView?)

    /** The page's weather is shown. */
    fun loadSuccess()

    /** The page's weather now, for the news title. */
    fun realWeather(realWeatherEntity: RealWeatherEntity?, weatherFragment: WeatherFragment)

    /** The location city was located anew. */
    fun relocationSuccess(city: AttentionCityEntity)

    fun gpsError()

    /** The news list is pinned at the top (or no longer). */
    fun onCeil(isCeil: Boolean)

    /** The title crossfade, 0 (city title) .. 1 (news title). */
    fun onScroll(alpha: Float)
}
