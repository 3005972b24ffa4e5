/*
 * Shows a multi-day forecast as a horizontal tab strip above a pager of DayWeatherFragment pages,
 * and fills both from the same d45Weather list. initData reads the target date from the intent,
 * sets the area code, observes the view model's weather and city LiveData, then calls loadWeather.
 * Each result goes to onHomeWeatherResult, which refills both lists and jumps the pager.
 * selectPosition is the shared state: it is resolved once from the date and then moved by
 * onPageSelected, and tab holders read it to draw the highlight. mBinding is lateinit and assigned
 * in setContentView, so that call must come before initView and initData touch it.
 */
package com.quavemex.module.weather.liveweather

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.comm.res.R
import com.comm.res.compat.BaseViewPagerActivity
import com.comm.res.databinding.WeatherDayActivityBinding
import com.comm.res.databinding.WeatherDayListItemBinding
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.common.data.CurrentCity
import com.quavemex.common.data.D45WeatherX
import com.quavemex.common.data.HomeWeatherEntity
import com.quavemex.module.weather.dialog.Day45SwitchCityDialog
import com.quavemex.module.weather.liveweather.fragment.DayWeatherFragment
import com.quavemex.module.weather.liveweather.vm.DayWeatherViewModel
import com.qw.recyclerview.core.BaseViewHolder
import com.qw.recyclerview.template.BaseListComponent
import unnamed.ActivityHelper
import unnamed.AdVideoListener
import unnamed.AppLogger
import unnamed.ContentLock
import unnamed.DateFormatUtil
import unnamed.PageLifecycleTracker
import unnamed.Resource
import unnamed.WeatherResourceMapper

/**
 * Implements AdVideoListener so that a finished ad video redraws both adapters, which re-evaluates
 * the lock check in every tab.
 */
class DayWeatherActivity : BaseViewPagerActivity<D45WeatherX>(), AdVideoListener {

    private val mViewModel: DayWeatherViewModel by viewModels()
    private lateinit var mBinding: WeatherDayActivityBinding
    private lateinit var mWeatherTabList: BaseListComponent<D45WeatherX>
    /**
     * Matched against entity.date by exact equality, so a timestamp that is not exactly a day's
     * date matches nothing.
     */
    private var mSelectDateMs: Long = 0

    //是否夜间
    private var mIsNight: Boolean = WeatherResourceMapper.isNight()
    /**
     * -1 means unresolved; onHomeWeatherResult searches for the date only while it is negative, so
     * later reloads keep the current page.
     */
    private var selectPosition: Int = -1

    companion object Launcher {
        private const val KEY_DATE: String = "key_date"
        /**
         * Without this extra, initData falls back to System.currentTimeMillis() as the date.
         */
        fun start(context: Context, dateMs: Long) {
            val intent = Intent(context, DayWeatherActivity::class.java)
            intent.putExtra(KEY_DATE, dateMs)
            context.startActivity(intent)
        }
    }

    private fun onCityChanged(city: AttentionCityEntity) {
        //显示城市
        mBinding.titleView.tvAddress.text = city.cityName
        // isLocationCity is compared to true, so null hides the icon like false does.
        mBinding.titleView.locationIcon.isVisible = city.isLocationCity == true
    }

    /**
     * 更新天气状况
     */
    private fun onHomeWeatherResult(weatherRes: Resource<HomeWeatherEntity>) {
        if (weatherRes.isSuccess()) {
            // A null entity, a null list and an empty list all lead to the empty state, whose
            // retry calls loadWeather again.
            if (weatherRes.data == null || weatherRes.data?.d45Weather == null || (weatherRes.data?.d45Weather?.isEmpty() == true)) {
                mBinding.pullRefresh.finishRefresh(false)
                ActivityHelper.showEmpty(retryRun = {
                    mViewModel.loadWeather()
                }, goBack = {
                    finish()
                })
                return
            }

            ActivityHelper.showContent()
            mBinding.pullRefresh.finishRefresh()

            weatherRes.data!!.d45Weather?.let {
                if (selectPosition < 0)
                    // The loop never stops early, so if several entries share the date the last
                    // one wins.
                    it.forEachIndexed { index, entity ->
                        if (entity.date == mSelectDateMs) {
                            selectPosition = index
                            AppLogger.log("DayWeatherActivity", "selectPosition:$selectPosition")
                        }
                    }
                // The tab strip and the pager's modules get the same list, and both adapters are
                // notified before setCurrentItem so the pages exist when the jump happens.
                mWeatherTabList.getData().clear()
                mWeatherTabList.getData().addAll(it)
                mWeatherTabList.getAdapter().notifyDataSetChanged()
                modules.clear()
                modules.addAll(weatherRes.data!!.d45Weather!!)
                adapter.notifyDataSetChanged()
                // Passing false turns off the scroll animation; the tab highlight follows through
                // onPageSelected.
                mViewPager.setCurrentItem(selectPosition, false)
            }
        } else if (weatherRes.isError()) {
            mBinding.pullRefresh.finishRefresh(false)
            ActivityHelper.showError(retryRun = {
                mViewModel.loadWeather()
            }, goBack = {
                finish()
            })
        }
    }

    /**
     * 初始化数据
     */
    override fun initData(savedInstanceState: Bundle?) {
        //显示所有日预报

        mSelectDateMs = intent.getLongExtra(KEY_DATE, System.currentTimeMillis())
        AppLogger.log("DayWeatherActivity", "date:$mSelectDateMs")
        // Set before loadWeather so the first load uses the current city; showCityChoice
        // overwrites it later.
        mViewModel.setAreaCode(CurrentCity.areaCode)
        mViewModel.homeWeatherEntity.observe(this, Observer {
            onHomeWeatherResult(it)
        })


        mViewModel.attentionCity.observe(this, Observer {
            onCityChanged(it)
        })


        mViewModel.loadWeather()

    }

    /**
     * 设置布局
     */
    override fun setContentView() {
        mBinding = WeatherDayActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ActivityHelper.attach(this)
    }

    override fun initView() {
        super.initView()

        mBinding.titleView.ivBackUp.isVisible = true
        mBinding.titleView.ivBackUp.setOnClickListener {
            finish()
        }

        mBinding.titleView.ivChangeCity.setOnClickListener {
            showCityChoice()
        }
        mBinding.pullRefresh.setOnRefreshListener {
            mViewModel.loadWeather()
        }
        mWeatherTabList = object : BaseListComponent<D45WeatherX>(mBinding.recyclerFortyFive) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val inflater: LayoutInflater = LayoutInflater.from(parent.context)
                val binding: WeatherDayListItemBinding =
                    WeatherDayListItemBinding.inflate(inflater, parent, false)
                return Holder(binding)
            }

            inner class Holder(
                val bind: WeatherDayListItemBinding
            ) : BaseViewHolder(bind.root) {

                /**
                 * Reassigned on every bind, and the click listener reads it, so a click always
                 * refers to the item currently shown.
                 */
                private lateinit var item: D45WeatherX

                init {
                    bind.root.setOnClickListener {
                        // indexOf uses equality, so with duplicate entries the click jumps to the
                        // first equal one.
                        mViewPager.setCurrentItem(getData().indexOf(item), false)
                    }
                }
                override fun initData(position: Int) {
                    getData().let {
                        item = it[position]
                        val text: String = DateFormatUtil.formatDate(item.date)
                        bind.tvFfDate.text = text
                        // Days more than 2 away are locked while ContentLock is locked, e.g.
                        // dayDiff 3 shows the lock icon and "-", while dayDiff 2 shows the
                        // forecast.
                        if (DateFormatUtil.dayDiff(item.date) > 2 && ContentLock.isLocked()) {
                            bind.ivFfIcon.setImageResource(R.drawable.weather_forty_five_lock)
                            bind.tvFfValue.text = "-"
                        } else {
                            // mIsNight is read once when the activity is created, so the day or
                            // night icon choice does not change while it is open.
                            val skyCon: String? =
                                if (mIsNight) {
                                    item?.skycon?.night
                                } else {
                                    item?.skycon?.day
                                }
                            bind.ivFfIcon.setImageResource(WeatherResourceMapper.getIconRes(skyCon))
                            bind.tvFfValue.text = WeatherResourceMapper.getWeatherText(skyCon)
                        }

                        // Compares the formatted label to the literal "昨天" and dims that row to
                        // 0.6. Both branches set alpha because holders are recycled.
                        if (TextUtils.equals("昨天", text)) {
                            bind.tvFfDate.alpha = 0.6f
                            bind.tvFfValue.alpha = 0.6f
                            bind.ivFfIcon.alpha = 0.6f
                        } else {
                            bind.tvFfDate.alpha = 1f
                            bind.tvFfValue.alpha = 1f
                            bind.ivFfIcon.alpha = 1f
                        }

                        if (position == selectPosition) {
                            bind.layFfItem.setBackgroundResource(R.drawable.weather_bg_select_ff)
                        } else {
                            // The background is cleared because a recycled holder may still carry
                            // the highlight from another position.
                            bind.layFfItem.background = null
                        }

                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityHelper.detach()
    }

    override fun onPageSelected(position: Int) {
        selectPosition = position
        // Redraws every tab so the highlight moves to the new selectPosition.
        mWeatherTabList?.getAdapter()?.notifyDataSetChanged()
        // Positions 1 to 4 scroll two items back, e.g. page 4 scrolls the strip to item 2. Every
        // other position scrolls to itself.
        if (position in 1..4) {
            mWeatherTabList?.getRecyclerView()?.scrollToPosition(position - 2)
        } else {
            mWeatherTabList?.getRecyclerView()?.scrollToPosition(position)
        }
    }

    override fun getFragmentAtPosition(position: Int): Fragment {
        // Each page receives only its index.
        return DayWeatherFragment.newInstance(position)
    }

    override fun isLight(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the tracker sees every pause and resume of this page.
        PageLifecycleTracker.onPause()
    }

    override fun onResume() {
        super.onResume()
        PageLifecycleTracker.onResume()
    }

    private fun showCityChoice() {
        // The callback switches the area code and reloads. selectPosition is not reset, so the new
        // city opens at the same index.
        val dialog = Day45SwitchCityDialog(block = {
            mViewModel.setAreaCode(it.areaCode)
            mViewModel.loadWeather()
        })
        dialog.show(supportFragmentManager, "切换城市")
    }

    override fun onAdVideoComplete() {
        // The pager adapter is notified so that unlocked pages redraw.
        adapter?.notifyDataSetChanged()
        // The tab strip drops its lock icons too.
        mWeatherTabList.getAdapter().notifyDataSetChanged()
    }
}
