/*
 * Pages are built from the shared list by position. getItemId and containsItem let
 * FragmentStateAdapter match saved pages to cities by city_id when the list changes.
 */
package com.quavemex.module.weather.adapter

import androidx.fragment.app.Fragment
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.module.weather.home.WeatherFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One WeatherFragment page per followed city of [cities] (held by reference). A page's item id is
 * its city_id, so the holder finds the page by the tag "f" + city_id, and a city replaced in place
 * under the same id keeps its page.
 */
class WeatherFragmentAdapter(fragment: Fragment, private val cities: ArrayList<AttentionCityEntity>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = cities.size

    override fun createFragment(position: Int): Fragment = WeatherFragment.newInstance(cities[position])

    override fun getItemId(position: Int): Long = cities[position].city_id

    /**
     * Scans the list, so a page whose city was removed is no longer contained and gets dropped.
     */
    override fun containsItem(itemId: Long): Boolean = cities.any { it.city_id == itemId }
}
