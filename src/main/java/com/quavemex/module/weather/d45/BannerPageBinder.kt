/*
 * Serves as the banner adapter's item callback: it shows the given text as the current date and
 * stores the item position for that page in the fragment's mPositionMap.
 */
package com.quavemex.module.weather.d45

import com.comm.res.databinding.WeatherFragmentDay45Binding

class BannerPageBinder(
    private val binding: WeatherFragmentDay45Binding,
    private val fragment: Day45WeatherFragment
) : (String, Int, Int) -> Unit {

    override fun invoke(item: String, parentPosition: Int, position: Int) {
        with(binding) {
            tvCurrentDate.text = item
            fragment.mPositionMap[parentPosition] = position
        }
    }

}
