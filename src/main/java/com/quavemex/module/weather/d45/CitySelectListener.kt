/*
 * A function object for the city-switch dialog: each pick passes the city's name, area code and
 * location flag to the fragment's requestData.
 */
package com.quavemex.module.weather.d45

import com.quavemex.common.data.AttentionCityEntity

/** The city-switch dialog's pick: the 45-day tab loads that city. */
class CitySelectListener(
    private val fragment: Day45WeatherFragment
) : (AttentionCityEntity) -> Unit {

    override fun invoke(city: AttentionCityEntity) {
        fragment.requestData(city.cityName, city.areaCode, city.isLocationCity)
    }
}
