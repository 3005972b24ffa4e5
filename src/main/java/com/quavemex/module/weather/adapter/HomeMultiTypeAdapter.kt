/*
 * Home-screen RecyclerView adapter that shows each WeatherVO in dataSet as one section:
 * getItemViewType maps the item's class to a type code, onCreateViewHolder inflates the matching
 * binding and holder, and onBindViewHolder casts the item back to its class and hands it to the
 * holder. dataSet is the caller's list, kept by reference, so the caller must notify the adapter
 * after changing it. The adapter keeps the real-weather, news-category and future-trend holders it
 * creates, so outside code can reach them. The news channel chosen in the news holder is stored
 * here and sent with exposure events when that section is attached.
 */
package com.quavemex.module.weather.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.databinding.CommHolderAdBinding
import com.comm.res.databinding.WeatherDayTempLayoutBinding
import com.comm.res.databinding.WeatherFutureTrendLayoutBinding
import com.comm.res.databinding.WeatherHour24ListBinding
import com.comm.res.databinding.WeatherLifeIndexLayoutBinding
import com.comm.res.databinding.WeatherMinuteRainBinding
import com.comm.res.databinding.WeatherNewsCategoryBinding
import com.comm.res.databinding.WeatherRealtimeWeatherBinding
import com.quavemex.common.data.AdCommonVO
import com.quavemex.common.data.D45FutureTrendVO
import com.quavemex.common.data.D45WeatherVO
import com.quavemex.common.data.HomeFeedBackData
import com.quavemex.common.data.Hour24WeatherVO
import com.quavemex.common.data.LifeIndexVO
import com.quavemex.common.data.MinuteRainVO
import com.quavemex.common.data.NewsCategoryData
import com.quavemex.common.data.RealWeatherVO
import com.quavemex.common.data.WeatherVO
import com.quavemex.module.weather.holder.AdCommonViewHolder
import com.quavemex.module.weather.holder.DayTempViewHolder
import com.quavemex.module.weather.holder.FutureTendencyViewHolder
import com.quavemex.module.weather.holder.HourTempViewHolder
import com.quavemex.module.weather.holder.LifeIndexViewHolder
import com.quavemex.module.weather.holder.MinuteRainViewHolder
import com.quavemex.module.weather.holder.NewsCategoryViewHolder
import com.quavemex.module.weather.holder.RealWeatherViewHolder
import com.quavemex.module.weather.home.view.ChildRecyclerView
import unnamed.HomeStatistic
import unnamed.LocalPrefs

class HomeMultiTypeAdapter(private val fragmentActivity: FragmentActivity, private val dataSet: ArrayList<WeatherVO>,
private val submitCallback: ((HomeFeedBackData) -> Unit)? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Set each time a real-weather holder is created; a later creation overwrites it.
         */
        private var mRealWeatherViewHolder: RealWeatherViewHolder? = null
        /**
         * Last news category holder created in onCreateViewHolder; getCurrentChildRecyclerView and
         * getNewsCategoryViewHolder read it, and it stays null until an item of that type has been
         * created.
         */
        private var mCategoryViewHolder: NewsCategoryViewHolder? = null
        /**
         * Last future-trend holder created; updateWeatherTrendButton acts on it.
         */
        private var mWeatherTrendItemHolder: FutureTendencyViewHolder? = null
        /**
         * Channel name and position last reported by the news holder's ChannelSelectListener;
         * onViewAttachedToWindow sends them with the news exposure event, so before any selection
         * the initial values are sent.
         */
        private var mNewsChannelName: String = ""
        private var mNewsChannelPos: Int = 0

        /**
         * Fires an exposure event each time one of four section holders is attached, which can
         * happen again whenever the user scrolls it out and back; other holder types send nothing.
         */
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)
            // exposure statistics for the sections that come into view
            when(holder){
                is NewsCategoryViewHolder ->{
                    HomeStatistic.onNewsCategoryShow(mNewsChannelName,mNewsChannelPos.toString())
                }

                is LifeIndexViewHolder ->{
                    HomeStatistic.onLifeIndexShow()
                }

                is DayTempViewHolder ->{
                   // Reads the label from LocalPrefs under the key "45_tread", falling back to the
                   // given default when the key is absent.
                   HomeStatistic.onDayTrendShow(LocalPrefs.getString("45_tread", "趋势"))
                }

                is FutureTendencyViewHolder ->{
                    HomeStatistic.onFutureTrendShow()
                }
            }
        }

        /**
         * View type codes: getItemViewType produces them and onCreateViewHolder switches on them,
         * so a new item kind needs a code, a branch in both methods and a matching cast in
         * onBindViewHolder.
         */
        companion object{
            const val TYPE_REAL_TIME_WEATHER = 0
            const val TYPE_MINUTE_RAIN = 1
            const val TYPE_HOUR_TEMP = 2
            const val TYPE_DAY_TEMP = 3
            const val TYPE_NEWS_CATEGORY = 4
            const val TYPE_FUTURE_TENDENCY = 5
            const val TYPE_LIFE_INDEX = 6
            const val TYPE_AD = 7
        }

        /**
         * Maps an item's class to its type code; for example a MinuteRainVO yields 1, which
         * onCreateViewHolder turns into a MinuteRainViewHolder. Any WeatherVO not listed falls to
         * TYPE_NEWS_CATEGORY, so such an item must be a NewsCategoryData for the cast in
         * onBindViewHolder to hold.
         */
        override fun getItemViewType(position: Int): Int {
            return when (dataSet[position]) {
                is RealWeatherVO -> TYPE_REAL_TIME_WEATHER
                is MinuteRainVO ->  TYPE_MINUTE_RAIN
                is Hour24WeatherVO ->  TYPE_HOUR_TEMP
                is D45WeatherVO -> TYPE_DAY_TEMP
                is D45FutureTrendVO -> TYPE_FUTURE_TENDENCY
                is LifeIndexVO -> TYPE_LIFE_INDEX
                is AdCommonVO -> TYPE_AD
                else -> TYPE_NEWS_CATEGORY
            }
        }

        /**
         * The count comes straight from the shared list, so it changes as soon as the caller edits
         * dataSet.
         */
        override fun getItemCount() = dataSet.size

        /**
         * Dispatches on the holder's class rather than the view type; each cast holds because the
         * holder was created from the type of the item at this same position. A holder that
         * matches no branch is left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(holder){
                is RealWeatherViewHolder ->{
                    holder.bindData(dataSet[position] as RealWeatherVO)
                }
                is MinuteRainViewHolder ->{
                    holder.bindData(dataSet[position] as MinuteRainVO)
                }
                is HourTempViewHolder ->{
                    holder.bindData(dataSet[position] as Hour24WeatherVO)
                }
                is DayTempViewHolder ->{
                    holder.bindData(dataSet[position] as D45WeatherVO)
                }
                is FutureTendencyViewHolder ->{
                    holder.bindData(dataSet[position] as D45FutureTrendVO)
                }
                is LifeIndexViewHolder ->{
                    holder.bindData(dataSet[position] as LifeIndexVO)
                }
                is NewsCategoryViewHolder ->{
                    holder.bindData(dataSet[position] as NewsCategoryData)
                }
                is AdCommonViewHolder ->{
                    holder.bindData(dataSet[position] as AdCommonVO)
                }
            }
        }

        /**
         * Inflates each layout with attachToParent false because RecyclerView attaches item views
         * itself, then wraps the binding in the holder for that type.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            when(viewType){
                TYPE_REAL_TIME_WEATHER ->{
                    return WeatherRealtimeWeatherBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false).let{
                        // Passes the activity's fragment manager and the optional submitCallback,
                        // which is null when the adapter was built without one.
                        mRealWeatherViewHolder = RealWeatherViewHolder(it,fragmentActivity.supportFragmentManager,submitCallback)
                        // The let block stores the new holder in the field and returns it; the
                        // cast turns the nullable field back into the non-null return type.
                        mRealWeatherViewHolder as RealWeatherViewHolder
                    }
                }
                TYPE_MINUTE_RAIN ->{
                    return WeatherMinuteRainBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false).let{
                        MinuteRainViewHolder(it)
                    }
                }
                TYPE_HOUR_TEMP ->{
                    return WeatherHour24ListBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false).let{
                        HourTempViewHolder(it)
                    }
                }
                TYPE_DAY_TEMP ->{
                    return WeatherDayTempLayoutBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false).let{
                        DayTempViewHolder(it,fragmentActivity)
                    }
                }
                TYPE_FUTURE_TENDENCY ->{
                    return WeatherFutureTrendLayoutBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false).let{
                        // Kept so that updateWeatherTrendButton can reach this holder later.
                        mWeatherTrendItemHolder = FutureTendencyViewHolder(it)
                        mWeatherTrendItemHolder as FutureTendencyViewHolder
                    }
                }
                TYPE_LIFE_INDEX ->{
                    return WeatherLifeIndexLayoutBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false).let{
                        LifeIndexViewHolder(it,"home",fragmentActivity.supportFragmentManager)
                    }
                }
                TYPE_AD ->{
                    return CommHolderAdBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false).let{
                        AdCommonViewHolder(it)
                    }
                }
                else ->{//默认是 NewsCategoryData
                    return WeatherNewsCategoryBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false).let{
                        // The listener copies each channel selection into adapter fields, so later
                        // exposure events for this section carry it.
                        mCategoryViewHolder = NewsCategoryViewHolder(fragmentActivity,it,object : NewsCategoryViewHolder.ChannelSelectListener {
                            override fun onChannelSelected(position: Int, name: String) {
                                mNewsChannelName = name
                                mNewsChannelPos = position
                            }
                        })
                        mCategoryViewHolder as NewsCategoryViewHolder
                    }
                }
            }
        }

    /**
     * Returns null until a news category holder exists; otherwise it asks that holder.
     */
    fun getCurrentChildRecyclerView(): ChildRecyclerView? = mCategoryViewHolder?.getCurrentChildRecyclerView()

    fun getNewsCategoryViewHolder(): NewsCategoryViewHolder? = mCategoryViewHolder

    /**
     * Does nothing until a future-trend holder has been created.
     */
    fun updateWeatherTrendButton(){
       mWeatherTrendItemHolder?.updateLookOverButtonState()
    }

}
