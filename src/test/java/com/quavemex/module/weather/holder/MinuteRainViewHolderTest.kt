/*
 * Checks that MinuteRainViewHolder's visibility follows each bound item instead of staying hidden.
 * The same holder and binding are bound twice: first with isShow false, then with isShow true and
 * a description.
 */
package com.quavemex.module.weather.holder

import android.view.LayoutInflater
import android.view.View
import com.comm.res.databinding.WeatherMinuteRainBinding
import com.quavemex.common.data.MinuteRainVO
import com.quavemex.common.data.MinutesRain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MinuteRainViewHolderTest {

    @Test
    fun aRecycledCardShowsAgainForRainToShow() {
        val binding = WeatherMinuteRainBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        val holder = MinuteRainViewHolder(binding)
        holder.bindData(MinuteRainVO(MinutesRain(isShow = false)))
        assertEquals(View.GONE, binding.root.visibility)
        // Rebinding the same holder is what a recycled card goes through. The card must turn
        // visible again and show the new description text.
        holder.bindData(MinuteRainVO(MinutesRain(isShow = true, description = "未来两小时不会下雨")))
        assertEquals(View.VISIBLE, binding.root.visibility)
        assertEquals("未来两小时不会下雨", binding.tvNotRainDesc.text.toString())
    }
}
