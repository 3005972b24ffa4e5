/*
 * Binds a multi-day forecast card that shows the same days either as a paged banner with five days
 * per page or as a scrollable list, chosen with a switch. The constructor wires up the banner, the
 * list adapter and the switch. Clicking a list item opens the day detail screen with that item's
 * date. bindData turns each forecast entry into DayTempData, fills both views and then applies the
 * lock state. While LockState reports locked, the banner and its indicator are hidden behind a
 * lock view. Clicking that view requests a rewarded video, and the card unlocks only if the video
 * finished before the ad was closed.
 */
package com.quavemex.module.weather.holder

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.selnolix.componentbase.abs.AbsAdBusinessCallback
import com.selnolix.componentbase.model.AdInfoModel
import com.comm.res.R
import com.comm.res.databinding.WeatherDayTempLayoutBinding
import com.comm.res.widget.DayTempAdapter
import com.quavemex.common.data.D45WeatherVO
import com.quavemex.common.data.DayTempData
import com.quavemex.common.data.wind.WindUtils
import com.quavemex.module.weather.liveweather.DayWeatherActivity
import java.util.Date
import kotlin.math.roundToInt
import unnamed.AdManager
import unnamed.AdVideoListener
import unnamed.DateFormatUtil
import unnamed.DayBannerAdapter
import unnamed.DayTempPage
import unnamed.DimenUtil
import unnamed.EventTracker
import unnamed.LocalPrefs
import unnamed.LockState
import unnamed.SkyconResolver
import unnamed.WeatherResourceMapper

/**
 * ViewHolder: 预测趋势（折叠列表）
 */
class DayTempViewHolder(val binding: WeatherDayTempLayoutBinding, private var activity: Activity) :
    BaseViewHolder<D45WeatherVO>(binding.root) {

    /**
     * Created once in init and reused by every bindData call, which only replaces its data.
     */
    private var mDayTempAdapter: DayTempAdapter? = null

    init {
        // Autoplay and looping are off, so paging is manual and stops at the first and last page.
        binding.bannerViewPager.setAdapter(DayBannerAdapter(activity)).setAutoPlay(false)
            .setCanLoop(false).setIndicatorView(binding.indicatorView).apply {
                DimenUtil.let {
                    setIndicatorSliderWidth(it.dp(6f), it.dp(9f))
                        .setIndicatorSlideMode(4)
                        .setIndicatorStyle(4)
                        .setIndicatorSliderGap(it.dp(4f))
                        .setIndicatorHeight(it.dp(6f))
                        .setIndicatorSliderColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.color_app_weak_text
                            ),
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.color_white
                            )
                        )
                }
            }


        // The item's date is passed as epoch milliseconds, or 0 when the date is null. The item's
        // week text is then sent as a tracking event.
        mDayTempAdapter = DayTempAdapter { data ->
            DayWeatherActivity.start(activity, data.date?.time ?: 0L)
            EventTracker.track(data.week)
        }

        binding.weatherD45TypeTendency.adapter = mDayTempAdapter


        // Position 1 selects the list layout and any other position selects the trend layout. Only
        // positions 0 and 1 send a tracking event.
        binding.switchView.setOnChangeListener { position ->
            switchView(position == 1)
            when (position) {
                0 -> {
                    EventTracker.track("趋势")
                }

                1 -> {
                    EventTracker.track("列表")
                }
            }
        }
    }

    /**
     * Runs at the end of every bindData and again from the ad callbacks, so the lock is re-checked
     * each time rather than cached.
     */
    private fun showViewIsLock() {
        if (LockState.isLocked()) {
            binding.indicatorView.visibility = View.GONE
            binding.bannerViewPager.visibility = View.GONE
            binding.dayTempRootLock.visibility = View.VISIBLE
            // The listener is attached only in the locked branch. It stays attached after
            // unlocking, but the lock view is hidden by then.
            binding.dayTempRootLock.setOnClickListener {
                loadAd()
            }
        } else {
            binding.indicatorView.visibility = View.VISIBLE
            binding.bannerViewPager.visibility = View.VISIBLE
            binding.dayTempRootLock.visibility = View.GONE
        }
    }

    /**
     * Besides swapping visibility, stores the chosen mode label in LocalPrefs under the "45_tread"
     * key.
     */
    private fun switchView(isListView: Boolean = false) {
        binding.apply {
            weatherD45TypeList.visibility = if (isListView) View.VISIBLE else View.GONE
            weatherD45TypeTendency.visibility = if (isListView) View.GONE else View.VISIBLE
            LocalPrefs.putString("45_tread", if (isListView) "列表" else "趋势")
        }
    }

    /**
     * If d45Weather is null, neither the banner nor the list is touched, but the lock state is
     * still applied.
     */
    override fun bindData(data: D45WeatherVO) {
        val tendencyList: MutableList<DayTempData> = mutableListOf()
        // Declared var because the grouping loop swaps in a fresh list each time a page is closed.
        var subList: MutableList<DayTempData> = mutableListOf()
        // Only the first entry is marked selected. Temperatures are rounded to the nearest
        // integer, and a missing value becomes 0. A missing wind direction shows "--". The AQI
        // text uses the rounded average and the colour uses the raw average, both defaulting to 0.
        data.d45Weather?.let { d45Weather ->
            d45Weather.forEachIndexed { index, entity ->
                tendencyList.add(
                    DayTempData(
                        week = DateFormatUtil.formatDate(entity.date),
                        day = DateFormatUtil.format("MM/dd", Date(entity.date)),
                        weatherName = SkyconResolver.name(entity.skycon),
                        weatherIcon = SkyconResolver.iconRes(entity.skycon),
                        lowerTemp = entity.temp?.min?.roundToInt() ?: 0,
                        maxTemp = entity.temp?.max?.roundToInt() ?: 0,
                        windDirect = entity.wind?.direction ?: "--",
                        windLevel = WindUtils.getWindLevel(entity.wind?.level),
                        quality = WeatherResourceMapper.aqiLevelText(entity.aqi?.avg?.roundToInt() ?: 0),
                        qualityColor = WeatherResourceMapper.aqiColor(entity.aqi?.avg ?: 0.0),
                        isSelected = index == 0,
                        date = Date(entity.date),
                        skycon = entity.skycon,
                    )
                )
            }
            // A page is closed when the next one starts. For example, with 12 days, index 5 closes
            // days 0–4 and index 10 closes days 5–9, and days 10–11 are left in subList. That
            // gives pages of 5, 5 and 2.
            val groupList = mutableListOf<DayTempPage>()

            // five days per banner page
            tendencyList.forEachIndexed { index, dayTempData ->
                if (index != 0 && index % 5 == 0) {
                    groupList.add(DayTempPage(subList))
                    subList = mutableListOf()
                }
                subList.add(dayTempData)
            }
            // The final page, full or partial, is added only here. subList is empty only when
            // there were no entries, in which case the banner gets no pages.
            if (subList.isNotEmpty()) {
                groupList.add(DayTempPage(subList))
            }

            // The banner receives the pages, while the list adapter receives the flat list of all
            // days.
            binding.bannerViewPager.create(groupList)
            mDayTempAdapter?.setData(tendencyList)
        }

        showViewIsLock()
    }

    /**
     * Unlocking needs onAdVideoComplete and then onAdClose on the same callback. Closing the ad
     * early leaves the card locked. On a load error the lock stays, but the failure is recorded,
     * the view is refreshed and the activity is notified.
     */
    private fun loadAd() {
        AdManager.loadVideoAd(
            "yixinnew_weather_yixinnew_video",
            object : AbsAdBusinessCallback() {
                // Each click builds a new callback object, so this flag starts false for every
                // request.
                private var videoCompleted = false

                override fun onAdClose(infoModel: AdInfoModel?) {
                    super.onAdClose(infoModel)
                    if (videoCompleted) {
                        LockState.unlock()
                        showViewIsLock()
                        // Only an activity that implements AdVideoListener is notified.
                        if (activity is AdVideoListener) {
                            (activity as AdVideoListener).onAdVideoComplete()
                        }
                    }
                }

                override fun onAdLoadError(business: String?, error: String?) {
                    super.onAdLoadError(business, error)
                    AdManager.setVideoLoadFailed(true)
                    showViewIsLock()
                    if (activity is AdVideoListener) {
                        (activity as AdVideoListener).onAdVideoComplete()
                    }
                }

                override fun onAdVideoComplete(infoModel: AdInfoModel?) {
                    super.onAdVideoComplete(infoModel)
                    videoCompleted = true
                }
            })
    }
}
