/*
 * Keeps a list of WeatherVO sections and maps each section's class to a view type, a holder and a
 * bind call. The caller owns the list passed in and may replace its contents through setData.
 * Every class other than the detail, 24-hour and life-index sections gets the ad type, and all
 * three ad section classes bind through AdCommonViewHolder.
 */
package com.quavemex.module.weather.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.R
import com.comm.res.databinding.CommHolderAdBinding
import com.comm.res.databinding.WeatherHour24ListBinding
import com.comm.res.databinding.WeatherLifeIndexLayoutBinding
import com.quavemex.common.data.AdCommonDetial2VO
import com.quavemex.common.data.AdCommonDetialVO
import com.quavemex.common.data.AdCommonVO
import com.quavemex.common.data.Hour24WeatherVO
import com.quavemex.common.data.LifeIndexVO
import com.quavemex.common.data.WeatherDetailVO
import com.quavemex.common.data.WeatherVO
import com.quavemex.module.weather.holder.AdCommonViewHolder
import com.quavemex.module.weather.holder.HourTempViewHolder
import com.quavemex.module.weather.holder.LifeIndexViewHolder
import com.quavemex.module.weather.holder.WeatherDetailViewHolder

/**
 * The sections of a day's detail (the day pages and the live page): detail, 24 hours, life index
 * and the ad slot after each, the view type chosen by the section's class. [isShowAqi] adds the
 * air quality to the hour rows; [form] ("live", "45") tells the life-index clicks apart.
 */
class WeatherDetailMultiTypeAdapter(
    private val dataSet: ArrayList<WeatherVO>,
    private val activity: FragmentActivity,
    private val isShowAqi: Boolean,
    private val form: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types. onCreateViewHolder and onBindViewHolder must stay in step with getItemViewType,
     * because binding casts the holder according to the item's class.
     */
    companion object {
        const val TYPE_DETAIL = 0
        const val TYPE_HOUR_TEMP = 1
        const val TYPE_LIFE_INDEX = 2
        const val TYPE_AD = 3
    }

    fun setData(list: ArrayList<WeatherVO>) {
        // When the caller passes the very list this adapter already holds, clearing it first would
        // empty both. So the copy is skipped and only the refresh runs.
        if (list !== dataSet) {
            dataSet.clear()
            dataSet.addAll(list)
        }
        // Redraws every row, with no item animations, whether or not the list changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataSet.size

    override fun getItemViewType(position: Int): Int = when (dataSet[position]) {
        is WeatherDetailVO -> TYPE_DETAIL
        is Hour24WeatherVO -> TYPE_HOUR_TEMP
        is LifeIndexVO -> TYPE_LIFE_INDEX
        else -> TYPE_AD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DETAIL -> WeatherDetailViewHolder(inflater.inflate(R.layout.weather_detail_layout, parent, false))
            // The hour rows get isShowAqi from the constructor, so it stays fixed for this
            // adapter's life.
            TYPE_HOUR_TEMP -> HourTempViewHolder(WeatherHour24ListBinding.inflate(inflater, parent, false), isShowAqi)
            // The life-index holder gets form and the activity's fragment manager, both fixed at
            // construction.
            TYPE_LIFE_INDEX -> LifeIndexViewHolder(
                WeatherLifeIndexLayoutBinding.inflate(inflater, parent, false), form, activity.supportFragmentManager
            )
            else -> AdCommonViewHolder(CommHolderAdBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The two detail ad classes are rewrapped as an AdCommonVO with the same position, so the
        // ad holder needs only one bind method.
        when (val item = dataSet[position]) {
            is WeatherDetailVO -> (holder as WeatherDetailViewHolder).bindData(item)
            is Hour24WeatherVO -> (holder as HourTempViewHolder).bindData(item)
            is LifeIndexVO -> (holder as LifeIndexViewHolder).bindData(item)
            is AdCommonVO -> (holder as AdCommonViewHolder).bindData(item)
            is AdCommonDetialVO -> (holder as AdCommonViewHolder).bindData(AdCommonVO(item.adPosition))
            is AdCommonDetial2VO -> (holder as AdCommonViewHolder).bindData(AdCommonVO(item.adPosition))
        }
    }
}
