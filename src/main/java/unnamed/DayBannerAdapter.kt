/*
 * Builds each banner page by hand: one cell per day of the page, laid side by side in a horizontal
 * row, and each cell opens that day's page on tap.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.comm.res.R
import com.comm.res.databinding.WeatherGroupListItemBinding
import com.quavemex.common.data.DayTempData
import com.quavemex.module.weather.liveweather.DayWeatherActivity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * The pages of the 15-day list: each day shows its date, sky and temperatures; a tap opens the
 * day page of that date.
 */
class DayBannerAdapter(private val activity: Activity) : BaseBannerAdapter<DayTempPage>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.weather_day_banner_page

    override fun bindData(holder: BaseViewHolder<DayTempPage>, data: DayTempPage, position: Int, pageSize: Int) {
        val row = holder.itemView as LinearLayout
        // The page view is reused, so the previous page's cells must be removed before the new
        // ones are added.
        row.removeAllViews()
        data.days.forEach { day ->
            val cell = WeatherGroupListItemBinding.inflate(LayoutInflater.from(row.context), row, false)
            cell.tvDate.text = "${day.week}\n${day.day}"
            cell.ivWeather.setImageResource(day.weatherIcon)
            cell.tvMaxTemp.text = "${day.maxTemp}°"
            cell.tvMinTemp.text = "${day.lowerTemp}°"
            // A day without a date opens the day page with time 0.
            cell.root.setOnClickListener { DayWeatherActivity.start(activity, day.date?.time ?: 0L) }
            // Width 0 with weight 1 splits the row evenly, so five days each take a fifth.
            row.addView(cell.root, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
    }
}
