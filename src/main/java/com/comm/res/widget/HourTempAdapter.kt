/*
 * Binds HourTempData rows to WeatherHourListItemBinding columns. Each column's HourTempChart
 * receives its temperature, its neighbours' temperatures and the list's minimum and maximum, so
 * the separate charts form one line. setData replaces everything and refreshes every row, because
 * a new list can change the range that all the charts are scaled to.
 */
package com.comm.res.widget

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.databinding.WeatherHourListItemBinding
import com.quavemex.common.data.HourTempData

/**
 * The hours of the 24-hour card, one column each: time, sky, the temperature line (on the scale
 * of the hours shown), wind and, when [isShowAqi], the air quality; a line after the first hour
 * when it is marked.
 */
class HourTempAdapter(private val isShowAqi: Boolean) : RecyclerView.Adapter<HourTempAdapter.ViewHolder>() {

    private val list = ArrayList<HourTempData>()

    class ViewHolder(val binding: WeatherHourListItemBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<HourTempData>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(WeatherHourListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.apply {
            tvTime.text = item.date
            ivWeatherImg.setImageResource(item.weatherIcon)
            hourChartView.setData(
                item.temp,
                list.getOrNull(position - 1)?.temp,
                list.getOrNull(position + 1)?.temp,
                list.minOf { it.temp },
                list.maxOf { it.temp }
            )
            tvWindOri.text = item.windDirect
            tvWindLevel.text = item.windLevel
            // Visibility is set in both branches on every bind because holders are reused. The
            // divider uses INVISIBLE, so a column takes the same space whether or not its line
            // shows, while the air quality text is removed with GONE.
            tvAirQuality.visibility = if (isShowAqi) View.VISIBLE else View.GONE
            tvAirQuality.text = item.quality
            tvAirQuality.setTextColor(item.qualityColor)
            verticalLine.visibility = if (item.isShowLine) View.VISIBLE else View.INVISIBLE
        }
    }
}
