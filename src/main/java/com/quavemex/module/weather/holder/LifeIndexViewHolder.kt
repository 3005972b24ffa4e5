/*
 * Binds a life-index list whose item taps log a click and open a detail dialog. The form string
 * given at construction picks which of three click reports runs. The fragment manager hosts the
 * dialog.
 */
package com.quavemex.module.weather.holder

import androidx.fragment.app.FragmentManager
import com.comm.res.databinding.WeatherLifeIndexLayoutBinding
import com.quavemex.common.data.CurrentCity
import com.quavemex.common.data.LifeIndexVO
import com.quavemex.module.weather.adapter.LifeIndexAdapter
import com.quavemex.module.weather.dialog.LifeIndexItemDialog
import unnamed.ClickStatsReporter

class LifeIndexViewHolder(
    private val binding: WeatherLifeIndexLayoutBinding,
    private val form: String,
    private val fragmentManager: FragmentManager
) : BaseViewHolder<LifeIndexVO>(binding.root) {

    override fun bindData(data: LifeIndexVO) {
        // A new adapter is built on every bind. Its click lambda captures this bind's data, so the
        // dialog gets the todayWeather of the most recently bound item.
        val lifeIndexAdapter = LifeIndexAdapter { vo ->
            val tagName = vo.name ?: ""
            // Only the exact values "live" and "45" pick their own report. Any other value,
            // including an empty string, falls through to the home report.
            if ("live" == form) {
                ClickStatsReporter.instance.reportRealtimeClick(
                    tagName,
                    CurrentCity.cityName
                )
            } else if ("45" == form) {
                ClickStatsReporter.instance.reportEdweatherClick(
                    tagName,
                    CurrentCity.cityName
                )
            } else {
                ClickStatsReporter.instance.reportHomeClick(
                    tagName,
                    CurrentCity.cityName
                )
            }
            LifeIndexItemDialog.newInstance(vo, data.todayWeather)
                .show(fragmentManager, "life_index_item")
        }
        // When living_list is null, no adapter is attached, so the recycler keeps whatever adapter
        // an earlier bind gave it.
        data.living_list?.let {
            binding.livingIndexRecycler.adapter = lifeIndexAdapter
            lifeIndexAdapter.submitList(it)
        }
    }
}
