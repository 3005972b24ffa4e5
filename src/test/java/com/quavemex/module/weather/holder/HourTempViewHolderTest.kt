/*
 * Binds thirty made-up hours to HourTempViewHolder and checks that the 24-hour card shows 24 of
 * them, starting one hour before the current one. No server is used: the binding is inflated from
 * the application context and laid out by hand.
 */
package com.quavemex.module.weather.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.comm.res.R
import com.comm.res.databinding.WeatherHour24ListBinding
import com.quavemex.common.data.HourEntity
import com.quavemex.common.data.Hour24WeatherVO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HourTempViewHolderTest {

    @Test
    fun the24HourCardStartsAnHourBeforeNow() {
        // Integer division drops the minutes, so hourStart is the start of the current hour in
        // epoch milliseconds.
        val hourStart = System.currentTimeMillis() / 3_600_000L * 3_600_000L
        // 30 hours from five hours ago: the current hour is at index 5.
        val hours = ArrayList((0 until 30).map { HourEntity(date = (hourStart + (it - 5) * 3_600_000L).toString(), skycon = "CLEAR_DAY", temp = it.toFloat(), windSpeed = "3") })
        val binding = WeatherHour24ListBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        HourTempViewHolder(binding).bindData(Hour24WeatherVO(hours))
        val list = binding.hourChartRecyclerView
        assertEquals(24, list.adapter!!.itemCount)
        // An exact 20000-pixel width gives room for all 24 columns, so the holders at positions 0
        // and 1 are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 20000, 2000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Position 0 is hours[4], the hour before now, with its vertical line shown. Position 1 is
        // hours[5], labelled 现在.
        assertEquals(hours[4].getTime(), first.findViewById<TextView>(R.id.tv_time).text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.vertical_line).visibility)
        assertEquals("现在", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_time).text.toString())
    }
}
