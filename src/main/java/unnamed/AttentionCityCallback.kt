/*
 * Declares callbacks a city list uses to report item updates, additions, removals and clearing.
 */
package unnamed

import com.quavemex.common.data.AttentionCityEntity

interface AttentionCityCallback {
    fun onCityItemUpdated(position: Int, cityData: AttentionCityEntity?)
    fun addCity(cityData: AttentionCityEntity?)
    fun clearCities()
    fun onCityItemRemoved(position: Int, cityData: AttentionCityEntity?)
}
