/*
 * Fills a RecyclerView with DayTempData rows through WeatherD45ListItemBinding, and each row draws
 * its slice of the temperature lines with DayTempChart. setData replaces the whole list and
 * rebinds every row. This matters because each row's chart scale depends on all the rows, not only
 * the ones that changed.
 */
package com.comm.res.widget

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.databinding.WeatherD45ListItemBinding
import com.quavemex.common.data.DayTempData

/**
 * The days of the 15-day trend, one column each: week day, date, sky, the day and night
 * temperature lines (on the scale of the days shown), wind and air quality; a tap hands the day
 * to [onItemClick].
 */
class DayTempAdapter(private val onItemClick: (DayTempData) -> Unit) : RecyclerView.Adapter<DayTempAdapter.ViewHolder>() {

    private val list = ArrayList<DayTempData>()

    class ViewHolder(val binding: WeatherD45ListItemBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<DayTempData>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(WeatherD45ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.apply {
            tvWeek.text = item.week
            tvDate.text = item.day
            ivDayIcon.setImageResource(item.weatherIcon)
            tvDayDesc.text = item.weatherName
            // The neighbours' (maxTemp, lowerTemp) pairs let the chart draw half segments that
            // meet the adjacent columns, and getOrNull gives null at the first and last positions.
            // minOf and maxOf scan the whole list on every bind and never see it empty, because
            // positions exist only while it holds items.
            tempChart.setData(
                item.maxTemp,
                item.lowerTemp,
                list.getOrNull(position - 1)?.let { it.maxTemp to it.lowerTemp },
                list.getOrNull(position + 1)?.let { it.maxTemp to it.lowerTemp },
                list.minOf { it.lowerTemp },
                list.maxOf { it.maxTemp }
            )
            tvWindOri.text = item.windDirect
            tvWindLevel.text = item.windLevel
            tvAirLevel.text = item.quality
            tvAirLevel.setTextColor(item.qualityColor)
            root.setOnClickListener { onItemClick(item) }
        }
    }
}
