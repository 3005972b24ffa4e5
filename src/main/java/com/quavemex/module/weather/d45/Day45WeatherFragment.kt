/*
 * Shows a multi-day forecast for the chosen city as a paged banner of day cells, a tendency chart,
 * warming, cooling and rain day counts, and an ad slot. Each successful weatherList result is
 * turned into DayTempData cells, padded with leading nulls and cut into pages of 21 for
 * bannerViewPager, while D45TendencyData rows go to rainChartView. mPositionMap links each page to
 * its selected cell: BannerPageBinder writes it and onPageSelected reads it back to restore the
 * date text and selection. onResume saves the area code and redraws the video lock, which can hide
 * the paging buttons and block swiping until a reward video is closed after completing.
 */
package com.quavemex.module.weather.d45

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.selnolix.componentbase.abs.AbsAdBusinessCallback
import com.selnolix.componentbase.model.AdInfoModel
import com.comm.res.R
import com.comm.res.databinding.WeatherFragmentDay45Binding
import com.quavemex.common.data.CurrentCity
import com.quavemex.common.data.D45TendencyData
import com.quavemex.common.data.DayTempData
import com.quavemex.common.data.wind.WindUtils
import com.quavemex.module.weather.d45.vm.Day45WeatherViewModel
import com.quavemex.module.weather.dialog.Day45SwitchCityDialog
import com.library.framework.ui.BaseFragment
import unnamed.AdLockHelper
import unnamed.BannerAdapter
import unnamed.BannerPageData
import unnamed.DateFormatUtil
import unnamed.DateTextFormatter
import unnamed.DimenUtil
import unnamed.LocalPrefs
import unnamed.PageStats
import unnamed.SkyconMapper
import unnamed.SkyconUtils
import unnamed.VideoLockChecker
import unnamed.WeatherResourceMapper
import java.util.Date

class Day45WeatherFragment : BaseFragment() {

    /**
     * Count of null cells placed before the first day, taken from DateFormatUtil.weekIndex.
     */
    private var mDayOfWeek = 0
    private var mBannerAdapter: BannerAdapter? = null
    private lateinit var mBinding: WeatherFragmentDay45Binding
    /**
     * Number of pages built from the last successful result; the paging buttons and their enabled
     * states compare the current item against it.
     */
    private var mTotalBannerPage = 0
    private val mViewModel by viewModels<Day45WeatherViewModel>()
    /**
     * Maps a page index to a cell index within that page. It is internal so BannerPageBinder can
     * write it, and a missing key is read as 0.
     */
    internal val mPositionMap = ArrayMap<Int, Int>()
    /**
     * One BannerPageData per banner page, indexed by ViewPager2 position, each holding up to 21
     * cells.
     */
    private val mWeatherBannerList = ArrayList<BannerPageData<DayTempData?>>()
    /**
     * One chart row per forecast day, with no padding entries.
     */
    private val mD45TendencyList = ArrayList<D45TendencyData>()
    /**
     * Day cells in display order, with the leading null padding; this list is what gets split into
     * pages.
     */
    private val mWeatherList = ArrayList<DayTempData?>()
    /**
     * The page being filled while splitting; it is replaced by a new list each time a page is
     * closed, so pages do not share a list.
     */
    private var tempGroupList = ArrayList<DayTempData?>()

    override fun getCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = WeatherFragmentDay45Binding.inflate(layoutInflater)
        return mBinding.getRoot()
    }

    override fun initView(view: View) {
        val binding = mBinding
        // The binder receives this fragment so that item callbacks from the adapter can write into
        // mPositionMap.
        val adapter = BannerAdapter(BannerPageBinder(binding, this))
        mBannerAdapter = adapter
        binding.bannerViewPager
            .setAdapter(adapter)
            .setAutoPlay(false)
            .setCanLoop(false)
            .setIndicatorView(binding.indicatorView)
            .setIndicatorSliderWidth(
                DimenUtil.dp(4f),
                DimenUtil.dp(6f)
            )
            .setIndicatorSlideMode(4)
            .setIndicatorStyle(4)
            .setIndicatorSliderGap(DimenUtil.dp(5f))
            .setIndicatorHeight(DimenUtil.dp(4f))
            .setIndicatorSliderColor(
                ContextCompat.getColor(requireContext(), R.color.color_app_weak_text),
                ContextCompat.getColor(requireContext(), R.color.color_white)
            )
        // Enabled states are refreshed before the selected cell is restored for the newly shown
        // page.
        binding.bannerViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@Day45WeatherFragment.updateSwitchStatus()
                this@Day45WeatherFragment.updateSelectStatus(position)
            }
        })
        binding.tvPrePage.setOnClickListener { this@Day45WeatherFragment.switchBannerPage(false) }
        binding.tvNextPage.setOnClickListener { this@Day45WeatherFragment.switchBannerPage(true) }
        binding.titleView.ivChangeCity.setOnClickListener {
            val dialog = Day45SwitchCityDialog(
                CitySelectListener(
                    this
                )
            )
            dialog.showAllowingStateLoss(childFragmentManager, "switch_city")
        }
    }

    override fun initData() {
        // A failed result only shows the error, leaving the current pages untouched. On success
        // all lists are cleared first, so repeated results do not append to earlier ones.
        mViewModel.weatherList.observe(viewLifecycleOwner,) { resource ->
            if (!resource.isSuccess()) {
                resource.showError()
                return@observe
            }
            val dayTempList = mutableListOf<DayTempData>()
            tempGroupList.clear()
            mWeatherBannerList.clear()
            mWeatherList.clear()
            mD45TendencyList.clear()
            resource.data.d45Weather?.forEachIndexed { index, item ->
                with(item) {
                    // Date(date) reads the value as epoch milliseconds; the cell keeps both this
                    // label and the Date.
                    val date = DateFormatUtil.format("MM/dd", Date(date))
                    val txt = SkyconMapper.description(skycon)
                    // Missing temperatures become 0, and toInt truncates, so 23.8 becomes 23.
                    val minTemp = (temp?.min?.toInt() ?: 0)
                    val maxTemp = (temp?.max?.toInt() ?: 0)
                    val dayOfWeek = DateFormatUtil.formatWeek(item.date)
                    val weatherRes = SkyconMapper.iconRes(skycon)
                    // A missing wind direction is shown as "--".
                    val windDir = wind?.direction ?: "--"
                    val windLevel = WindUtils.getWindLevel(wind?.level)
                    val aqiValue = aqi?.avg?.toInt() ?: 0
                    val aqiDesc = WeatherResourceMapper.aqiText(aqiValue)
                    val aqiColor = WeatherResourceMapper.aqiColor(aqi?.avg ?: 0.0)
                    // True only for the first day of the response, before any padding is added.
                    val firstDay = index == 0
                    val data = DayTempData(
                        dayOfWeek,
                        date,
                        txt,
                        weatherRes,
                        minTemp,
                        maxTemp,
                        windDir,
                        windLevel,
                        aqiDesc,
                        aqiColor,
                        firstDay,
                        Date(item.date),
                        isSelected = DateFormatUtil.isToday(item.date)
                    )
                    // The label joins the date, sky text and range, so "03/05", min 12 and max 20
                    // give "03/05 " + text + "12-20°".
                    mD45TendencyList.add(
                        D45TendencyData(
                            maxTemp,
                            minTemp,
                            SkyconUtils.isRainySkycon(skycon),
                            date,
                            Date(item.date),
                            "$date $txt$minTemp-${data.maxTemp}°"
                        )
                    )
                    dayTempList += data
                }
            }
            // An empty response adds no padding, so no pages are built and the banner is created
            // with an empty list.
            if (dayTempList.isNotEmpty()) {
                // 默认显示日期
                mBinding.tvCurrentDate.text =
                    DateTextFormatter.format(dayTempList[0].date)
                // For example, a weekIndex of 3 puts three nulls first, making the first day the
                // fourth cell. Zero or negative values add no padding.
                val dayOfWeek = DateFormatUtil.weekIndex(dayTempList[0].date)
                mDayOfWeek = dayOfWeek
                if (dayOfWeek > 0) {
                    repeat(dayOfWeek) {
                        mWeatherList.add(null)
                    }
                }
                mWeatherList.addAll(dayTempList)
            }
            // Example: 45 days plus 3 nulls give 48 entries; indexes 21 and 42 close pages of 21,
            // and the final 6 are added after the loop, so three pages in total.
            mTotalBannerPage = 0
            var defaultPosition = 0
            for ((index, data) in mWeatherList.withIndex()) {
                // Closes the current page before the entry at each multiple of 21 is added, so
                // that entry starts the next page.
                if (index != 0 && (index % 21 == 0)) {
                    mTotalBannerPage++
                    mWeatherBannerList.add(BannerPageData(tempGroupList))
                    tempGroupList = ArrayList<DayTempData?>()
                }
                // Null padding cells are skipped. The selected cell, which is today's, sets
                // defaultPosition to its index in mWeatherList, counting padding. If no cell is
                // today, defaultPosition stays 0.
                data?.let {
                    if (it.isSelected) {
                        defaultPosition = index
                        mBannerAdapter?.setSelectedData(it)
                        mBannerAdapter?.notifyPageChanged(0, index)
                    }
                }
                tempGroupList.add(data)
            }
            // Adds the last page; tempGroupList is empty here only when mWeatherList was empty.
            if (tempGroupList.isNotEmpty()) {
                mTotalBannerPage++
                mWeatherBannerList.add(BannerPageData(tempGroupList))
            }

            // The first page starts at defaultPosition and every other page starts at cell 0.
            mWeatherBannerList.forEachIndexed { index, pageData ->
                if (index == 0) {
                    mPositionMap[index] = defaultPosition
                } else {
                    mPositionMap[index] = 0
                }
            }
            // Pages go to the banner and tendency rows to the chart only after all lists and
            // mPositionMap are rebuilt.
            mBinding.bannerViewPager.create(mWeatherBannerList)
            mBinding.rainChartView.setData(mD45TendencyList)
        }

        // Shows the warming, cooling and rain day counts; a null tempTrend leaves the previous
        // text in place.
        mViewModel.futureTrend.observe(viewLifecycleOwner,) { resource ->
            if (!resource.isSuccess()) {
                resource.showError()
                return@observe
            }
            with(resource.data) {
                val tempTrend = tempTrend
                if (tempTrend != null) {
                    val binding = mBinding
                    binding.tvCoolDays.text = "${tempTrend.downTempDays}天降温"
                    binding.tvHeatUpDays.text = "${tempTrend.upTempDays}天升温"
                    // Only the count passed to the callback is shown, as the rain day count.
                    SkyconUtils.findLastRainDate(tempTrend.dayInfos) { rainDays, _ ->
                        binding.tvRainDays.text = "${rainDays}天降雨"
                    }
                }
            }
        }
        // The emitted value is ignored; the request always uses the values currently held in
        // CurrentCity.
        mViewModel.lastAreaCodeLiveData.observe(viewLifecycleOwner,) {
            requestData(CurrentCity.cityName, CurrentCity.areaCode, CurrentCity.isLocationCity)
        }

        // The load result arrives through adInfo, which is observed below.
        mViewModel.loadAd()
        mViewModel.adInfo.observe(viewLifecycleOwner,) { ad ->
            when (ad?.status()) {
                "adLoad" -> {
                    mBinding.adContainer.run {
                        visibility = View.VISIBLE
                        this@run.removeAllViews()
                        // The ad view is detached from any earlier parent first, because Android
                        // does not allow a View that already has a parent to be added to another.
                        val child = ad.view()
                        //关联老容器是否有父View
                        (child.parent as? ViewGroup)?.run {
                            removeAllViews()
                        }
                        this@run.addView(child)
                    }
                }

                "adClose" -> {
                    // Any other status, including null, leaves the container as it is.
                    mBinding.adContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Either unlocks paging (buttons shown, swiping on) or shows the lock panel with a
     * reward-video button. It runs again after the video flow ends.
     */
    private fun initAdLockView() {
        val isAllowAD = AdLockHelper.isUnlocked()
        val binding = mBinding
        // Paging is unlocked when the lock feature is off or AdLockHelper reports it unlocked.
        if (!VideoLockChecker.isLockEnabled() || isAllowAD) {
            binding.rlWatchVideoLock.visibility = View.GONE
            binding.tvPrePage.visibility = View.VISIBLE
            binding.tvNextPage.visibility = View.VISIBLE
            binding.bannerViewPager.setUserInputEnabled(true)
            return
        }

        binding.rlWatchVideoLock.visibility = View.VISIBLE
        binding.tvPrePage.visibility = View.GONE
        binding.tvNextPage.visibility = View.GONE
        binding.bannerViewPager.setUserInputEnabled(false)
        // The lock is left as it is unless the video completes and is then closed.
        binding.ivWatchVideoUnlock.setOnClickListener {
            AdLockHelper.showRewardVideo("yixinnew_weather_yixinnew_video", object : AbsAdBusinessCallback() {
                // Set only by onAdVideoComplete; closing the video without it leaves the lock in
                // place.
                var adWatched = false
                override fun onAdVideoComplete(adInfoModel: AdInfoModel?) {
                    super.onAdVideoComplete(adInfoModel)
                    adWatched = true
                }

                override fun onAdLoadError(errorCode: String?, errorMsg: String?) {
                    super.onAdLoadError(errorCode, errorMsg)
                    // A load failure is recorded and the lock view redrawn; the lock stays.
                    AdLockHelper.markAdError(true)
                    initAdLockView()
                }

                // After a completed video, the close time is stored under the placement key and
                // the lock view is redrawn.
                override fun onAdClose(adInfoModel: AdInfoModel?) {
                    super.onAdClose(adInfoModel)
                    if (adWatched) {
                        LocalPrefs.putLong("yixinnew_weather_yixinnew_video", System.currentTimeMillis())
                        initAdLockView()
                        return
                    }
                }
            })
        }
    }

    /**
     * Updates the title bar first, then asks the view model for data; results arrive through
     * weatherList.
     */
    internal fun requestData(cityName: String?, areaCode: String?, isLocation: Boolean) {
        val binding = mBinding
        binding.titleView.tvAddress.text = cityName
        binding.titleView.locationIcon.visibility =
            if (isLocation) View.VISIBLE else View.GONE
        // The location flag is sent as 1 or 0.
        mViewModel.loadD45Weather(areaCode, if (isLocation) 1 else 0)
    }

    /**
     * 切换banner页
     */
    private fun switchBannerPage(isNextPage: Boolean) {
        // Next advances while the current item is below mTotalBannerPage, and previous stops at
        // item 0.
        val binding = mBinding
        if (isNextPage) { // 下一页
            if (binding.bannerViewPager
                    .getCurrentItem() < mTotalBannerPage
            ) {
                binding.bannerViewPager
                    .setCurrentItem(binding.bannerViewPager.getCurrentItem() + 1)
            }
        } else {
            if (binding.bannerViewPager
                    .getCurrentItem() != 0
            ) {
                binding.bannerViewPager
                    .setCurrentItem(binding.bannerViewPager.getCurrentItem() - 1)
            }
        }
    }

    /**
     * Restores the date text and the selection for the page just shown.
     */
    private fun updateSelectStatus(position: Int) {
        mBannerAdapter?.let { adapter ->
            val itemPosition = mPositionMap[position] ?: 0
            // Uses the cell stored for that page, or cell 0. A null padding cell changes nothing.
            val itemData = mWeatherBannerList[position].items()[itemPosition]
            itemData?.run {
                mBinding.tvCurrentDate.text = DateTextFormatter.format(itemData.date)
                adapter.bindItem(itemData, position, itemPosition)
            }
        }
    }

    /**
     * The first page disables previous, the page at mTotalBannerPage - 1 disables next, and any
     * other page enables both.
     */
    private fun updateSwitchStatus() {
        val binding = mBinding
        if (binding.bannerViewPager
                .getCurrentItem() == 0
        ) {
            binding.tvPrePage.setEnabled(false)
            binding.tvNextPage.setEnabled(true)
        } else if (binding.bannerViewPager
                .getCurrentItem() != 0 && binding.bannerViewPager
                .getCurrentItem() != (mTotalBannerPage - 1)
        ) {
            binding.tvPrePage.setEnabled(true)
            binding.tvNextPage.setEnabled(true)
        } else {
            binding.tvPrePage.setEnabled(true)
            binding.tvNextPage.setEnabled(false)
        }
    }

    /**
     * Saves the current area code, which feeds lastAreaCodeLiveData, then re-checks the lock and
     * resumes page stats.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.saveLastAreaCode(CurrentCity.areaCode)
        initAdLockView()
        PageStats.resume()
    }

    /**
     * Pairs with PageStats.resume in onResume.
     */
    override fun onPause() {
        super.onPause()
        PageStats.pause()
    }
}
