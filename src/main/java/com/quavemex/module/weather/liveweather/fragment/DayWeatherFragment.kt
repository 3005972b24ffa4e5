/*
 * One day page. It finds its day by pager position in the hosting DayWeatherActivity's modules and
 * decides whether that day is locked. If not, it shows the day at once without hours, then again
 * when the hourly list for that day arrives. Hours come from this page's own view model, while the
 * followed city and the life indices come from the view model it shares with the activity. A fully
 * watched reward video unlocks the page and redraws it.
 */
package com.quavemex.module.weather.liveweather.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.R
import com.quavemex.common.data.CurrentCity
import com.quavemex.common.data.D45WeatherX
import com.quavemex.common.data.HourEntity
import com.quavemex.common.data.WeatherVO
import com.quavemex.module.weather.adapter.WeatherDetailMultiTypeAdapter
import com.quavemex.module.weather.liveweather.DayWeatherActivity
import com.quavemex.module.weather.liveweather.vm.DayFragmentViewModel
import com.quavemex.module.weather.liveweather.vm.DayWeatherViewModel
import com.library.framework.ui.BaseFragment
import com.selnolix.componentbase.abs.AbsAdBusinessCallback
import com.selnolix.componentbase.model.AdInfoModel
import unnamed.AdLockHelper
import unnamed.AdVideoListener
import unnamed.ContentLock
import unnamed.DateFormatUtil
import unnamed.LockState

/**
 * One page of the day-detail pager: the day's details, its 24 hours and the life indices, with
 * their ad slots. A day more than two days ahead stays locked while the 45-day lock holds; a
 * reward video watched to its end opens it.
 */
class DayWeatherFragment : BaseFragment() {
    private val dayViewModel: DayFragmentViewModel by viewModels()
    private val weatherViewModel: DayWeatherViewModel by activityViewModels()
    private lateinit var recyclerView: RecyclerView
    private lateinit var lockView: View
    private var adapter: WeatherDetailMultiTypeAdapter? = null
    /**
     * Null when the activity is not a DayWeatherActivity or the position is out of range; render
     * and show then do nothing.
     */
    private var day: D45WeatherX? = null

    companion object {
        private const val KEY_POSITION = "key_position"
        private const val VIDEO_POSITION = "yixinnew_weather_yixinnew_video"

        fun newInstance(position: Int): Fragment =
            DayWeatherFragment().apply { arguments = bundleOf(KEY_POSITION to position) }
    }

    override fun getCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View =
        inflater.inflate(R.layout.weather_day_fragment, container, false)

    override fun initView(view: View) {
        recyclerView = view.findViewById(R.id.day_recycler_view)
        lockView = view.findViewById(R.id.day_lock_view)
        adapter = WeatherDetailMultiTypeAdapter(ArrayList(), requireActivity(), false, "45")
        recyclerView.adapter = adapter
        view.findViewById<View>(R.id.iv_watch_video_unlock).setOnClickListener { watchVideo() }
    }

    override fun initData() {
        day = (activity as? DayWeatherActivity)?.modules?.getOrNull(requireArguments().getInt(KEY_POSITION))
        // Observed before render, so the hours requested there update the page when they arrive.
        // Each delivery rebuilds the whole list from the day, the hours and the life indices.
        dayViewModel.hourly24List.observe(viewLifecycleOwner) { show(it) }
        render()
    }

    private fun render() {
        val day = day ?: return
        // The day must be more than two days ahead and the lock must hold. For example, a day
        // three ahead is locked while ContentLock holds, but a day two ahead never is.
        val locked = DateFormatUtil.dayDiff(day.date) > 2 && ContentLock.isLocked()
        lockView.isVisible = locked
        recyclerView.isVisible = !locked
        if (locked) return
        // Fills the list at once without hours, so the day's details and indices show while the
        // hourly request runs.
        show(null)
        // Uses the followed city's area code when the shared model has one, else the current
        // city's.
        dayViewModel.loadHourly(weatherViewModel.attentionCity.value?.areaCode ?: CurrentCity.areaCode, day.date)
    }

    private fun show(hours: ArrayList<HourEntity>?) {
        val day = day ?: return
        val life = weatherViewModel.homeWeatherEntity.value?.data?.living_list
        val list: ArrayList<WeatherVO> = dayViewModel.loadDayWeatherData(day, hours, life)
        adapter?.setData(list)
    }

    private fun watchVideo() {
        AdLockHelper.showRewardVideo(VIDEO_POSITION, object : AbsAdBusinessCallback() {
            // Only a video watched to its end opens the day; closing it early keeps the lock.
            var watched = false

            override fun onAdVideoComplete(adInfoModel: AdInfoModel?) {
                super.onAdVideoComplete(adInfoModel)
                watched = true
            }

            override fun onAdClose(adInfoModel: AdInfoModel?) {
                super.onAdClose(adInfoModel)
                if (!watched) return
                LockState.unlock()
                // isAdded keeps render, which touches the views, from running on a page already
                // removed when the ad closes.
                if (isAdded) render()
                (activity as? AdVideoListener)?.onAdVideoComplete()
            }
        })
    }
}
