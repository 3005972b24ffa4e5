/*
 * Shows one weather page per followed city in a ViewPager2, and runs the shared title bar, the tip
 * banner and the location-permission flow around those pages. The view model's city list is copied
 * into mDataList by loadCityData, which picks the page to show and fills the title. Each child
 * WeatherFragment reports back through the HostWeatherListener callbacks, which keep
 * mCurrentWeatherFragment and mRecyclerView pointing at the visible page. Companion flags,
 * instance flags and preference keys carry state across trips to system settings, and onResume
 * reads them to decide whether to query again, locate again or check the tips again.
 */
package com.quavemex.module.weather.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.comm.regular.PermissionHelper
import com.comm.res.R
import com.comm.res.databinding.WeatherFragmentHostBinding
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.common.data.CurrentCity
import com.quavemex.common.data.RealWeatherEntity
import com.quavemex.module.weather.adapter.WeatherFragmentAdapter
import com.quavemex.module.weather.city.CityManagerActivity
import com.quavemex.module.weather.city.CitySearchActivity
import com.quavemex.module.weather.dialog.LocationDialog
import com.quavemex.module.weather.dialog.LocationFailureDialog
import com.quavemex.module.weather.home.view.ParentRecyclerView
import com.quavemex.module.weather.home.vm.HostViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.library.framework.ui.BaseFragment
import kotlin.math.abs
import unnamed.AppLogger
import unnamed.AttentionCityStore
import unnamed.EventTracker
import unnamed.HomeScrollState
import unnamed.HostWeatherListener
import unnamed.LocalPrefs
import unnamed.LocationUtil
import unnamed.NetworkCallbacks
import unnamed.NetworkRegistry
import unnamed.NetworkUtil
import unnamed.PermissionCallback
import unnamed.PermissionRequester
import unnamed.RetryListener
import unnamed.SettingsLauncher
import unnamed.StatusBarStyle
import unnamed.TaskManager
import unnamed.TimeSync
import unnamed.VoiceSourceHolder
import unnamed.WeatherResourceMapper
import unnamed.WeatherUIDataProxy

class HostWeatherFragment : BaseFragment(), HostWeatherListener {

    /**
     * These flags live in the companion, so every instance shares them for the life of the
     * process; this class only ever sets locationStarted and cityLoaded to true.
     */
    companion object {
        /**
         * Preference key that defaults to true and is set to false the first time the city list
         * comes back empty, so the permission request happens once and later empty lists open city
         * search instead.
         */
        const val KEY_FIRST_IN = "firstIn"
        /**
         * Set to true just before the banner starts a permission request; the next onResume reads
         * it to skip checkTips once, then sets it back to false.
         */
        const val KEY_LOCATION = "clickRequestLocationPermission"

        //跳转系统定位设置后置为true，返回页面时据此重新定位
        private var clickSkipGpsService: Boolean = false

        /**
         * Set when the user leaves for GPS settings or skips GPS; onResume clears it and asks for
         * location again if the visible page has not loaded yet.
         */
        fun getClickSkipGpsService(): Boolean = clickSkipGpsService

        //首页已开始定位
        private var locationStarted = false

        //已有城市页面加载完成
        private var cityLoaded = false

        fun isLocationStarted(): Boolean = locationStarted

        fun isCityLoaded(): Boolean = cityLoaded

        /**
         * Reads the store directly, so the answer does not depend on whether mDataList has been
         * filled yet.
         */
        fun hasCity(): Boolean = AttentionCityStore.queryCities().isNotEmpty()
    }

    private lateinit var mBinding: WeatherFragmentHostBinding
    private val mViewModel : HostViewModel by viewModels()

    //列表适配器
    private var weatherFragmentAdapter: WeatherFragmentAdapter? = null

    //数据源
    private val mDataList = ArrayList<AttentionCityEntity>()

    //滚动到顶部
    private var mIsCeil = false

    //观察者获取的areaCode
    private var cityChangeAreaCode: String? = ""

    //是否需要重新定位，从飞行模式返回后需要重新定位
    private var needReLocation: Boolean = false
    //跳转通用设置
    private var networkSetting: Boolean = false

    /**
     * Both are set by the child page's onResume callback, so they stay null until a page has
     * reported itself visible.
     */
    private var mRecyclerView: ParentRecyclerView? = null
    private var mCurrentWeatherFragment: WeatherFragment? = null

    /**
     * Inflates with the fragment's own layoutInflater and does not attach to the container.
     */
    override fun getCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = WeatherFragmentHostBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * The observers are registered before queryCityList at the end, so the first query result is
     * received; the city list is observed with the fragment as owner, while the bus event uses
     * viewLifecycleOwner.
     */
    override fun initData() {
        // 检查网络，没有网络时弹出提示
        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            NetworkUtil.showNetworkTip(requireContext(), true)
        }

        //观察城市列表
        mViewModel.source.observe(this) { list ->
            AppLogger.log("ztx", "===observe  查询完成===")
            // An empty list on the first run asks for location permission and sets the flag to
            // false; any later empty list goes straight to city search.
            if (list.isEmpty()) {
                val firstIn = LocalPrefs.getBoolean(KEY_FIRST_IN, true)
                if (firstIn) {
                    LocalPrefs.putBoolean(KEY_FIRST_IN, false)
                    //首次进入，申请定位权限
                    requestLocationPermission()
                } else {
                    //启动城市搜索页面
                    startCitySearch()
                }
            } else {
                //加载城市数据
                loadCityData(list)
            }
        }
        //观察切换城市时
        VoiceSourceHolder.observe(this) {
            //更新areaCode码，此areaCode码为更改城市的areaCode码
            cityChangeAreaCode = it
            // The stored area code is read once by the next loadCityData to choose which page to
            // show, and then a fresh list is requested to trigger it.
            AppLogger.log("ztx", "cityChangeAreaCode:$cityChangeAreaCode")
            mViewModel.queryCityList()
        }
        //观察地址更新后的更新需求
        LiveEventBus.get<AttentionCityEntity>("attentionCityInfo")
            .observe(
                viewLifecycleOwner
            ) { entity: AttentionCityEntity ->
                AppLogger.log("ztx", "定位成功后，重新刷新定位城市数据")
                //重新定位成功后，刷新数据
                refreshLocationCity(entity)
            }
        //查询城市列表
        mViewModel.queryCityList()

    }


    /**
     * The adapter keeps the mDataList reference, so loadCityData can clear and refill the list and
     * call notifyDataSetChanged without building a new adapter; offscreenPageLimit starts at 1 and
     * is raised to the city count later.
     */
    override fun initView(view: View) {
        //初始化开始没有数据的时候，加载适配器
        weatherFragmentAdapter = WeatherFragmentAdapter(this@HostWeatherFragment, mDataList)
        mBinding.viewPager.adapter = weatherFragmentAdapter
        mBinding.viewPager.offscreenPageLimit = 1
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                AppLogger.log("ztx", "mDataList.size:${mDataList.size}")
                //更新当前页面标识
                if (mDataList.size == 0) return
                // Moves the page indicator to the selected position, out of the current city
                // count.
                mBinding.hostFmTitleCity.viewCityPointer.setCurrentPosition(
                    position,
                    mDataList.size
                )
                //更新定位图标。
                updateTitleData(mDataList[position])
                //刷新选中位置城镇数据
                if (isAdded) {
                    // FragmentStateAdapter tags its pages "f" plus the item id, so this lookup
                    // finds a page only when the adapter's item id equals city_id.
                    val fragment = childFragmentManager.findFragmentByTag("f" + mDataList[position].city_id)
                    val isFragment = fragment is WeatherFragment
                    AppLogger.log("ztx", "fragment:$isFragment")
                    if (isFragment) {
                        val weatherFragment = fragment as WeatherFragment
                        val json = weatherFragment.uiDataStore.getCachedJson()
                        // An empty cached JSON means this page was never filled, so it is filled
                        // now from its city and its data is requested; pages already loaded keep
                        // what they have.
                        if (json.isEmpty()) {
                            weatherFragment.initUIData(mDataList[position])
                            weatherFragment.requestData()
                        }
                        // The banner title and background copy the selected page's saved state, so
                        // switching pages brings back that page's scroll look.
                        updateBgAndNewsTitle(weatherFragment.uiDataStore)
                    }

                }
            }
        })

        mBinding.hostFmTitleCity.ivAddMoreCity.setOnClickListener {
            startCityManager()
            EventTracker.trackEvent("editcity")
        }
        mBinding.hostFmTitleCity.tvCityName.setOnClickListener {
            startCityManager()
            EventTracker.trackEvent("editcity")
        }
        mBinding.hostFmTitleNews.tvBackupWeather.setOnClickListener {
            smoothScrollTo()
        }
        mBinding.hostFmTitleNews.ivBackupToTop.setOnClickListener {
            smoothScrollTo()
        }
    }

    /**
     * Example: three cities where cityChangeAreaCode matches the second gives index 1; with no
     * match, or a null code, index is -1 and is then set to 0. The code is set to null right away
     * so the chosen city is applied only once.
     */
    private fun loadCityData(list: List<AttentionCityEntity>) {
        AppLogger.log("ztx", "list size :${list.size}")
        val city =
            list.find { cityChangeAreaCode == it.areaCode }
        //所需要更新的城市
        cityChangeAreaCode = null
        var index = if (city == null) -1 else list.indexOf(city)
        AppLogger.log("ztx", "index:$index")
        mDataList.clear()
        mDataList.addAll(list)
        if (mDataList.size > 0) {
            // Keeps every city page created, which lets the tag lookup in onPageSelected find any
            // page.
            mBinding.viewPager.offscreenPageLimit = mDataList.size
            weatherFragmentAdapter?.notifyDataSetChanged()
            if (index < 0) {
                //默认选中第一个城市
                index = 0
            }
            mBinding.viewPager.currentItem = index
            updateTitleData(mDataList[index])
        }
    }

    /**
     * 刷新定位城镇数据
     * @param cityEntity 定位成功后的城镇数据
     * */
    private fun refreshLocationCity(cityEntity: AttentionCityEntity) {
        // A relocation result is applied only when the visible page has already loaded; with no
        // page yet (a first start) the list is read again, and it now holds the located city.
        mCurrentWeatherFragment?.let {
            // The city is swapped into mDataList before the page is filled again, so the list and
            // the title show the same located city.
            if (it.uiDataStore.isLoaded()) {
                AppLogger.log("ztx", "刷新定位城市数据")
                replaceData(cityEntity)
                it.initUIData(cityEntity)
                it.requestData()
                updateTitleData(cityEntity)
            }
        } ?: mViewModel.queryCityList()
    }

    /**
     * 替换数据源
     * @param locationCityEntity 定位成功后的城镇数据
     * */
    private fun replaceData(locationCityEntity: AttentionCityEntity) {
        // Only the first entry marked as the location city is replaced, at the same position; if
        // no entry is marked, the list stays as it is.
        val index = mDataList.indexOfFirst { it.isLocationCity }
        if (index >= 0) {
            mDataList.removeAt(index)
            mDataList.add(index, locationCityEntity)
        }
    }

    /**
     * 申请定位权限
     * */
    private fun requestLocationPermission(clickRequestLocationPermission: Boolean = false) {
        // clickRequestLocationPermission is true when the request comes from the banner or from a
        // return from settings; in that case skipping GPS in the dialog does nothing.
        PermissionRequester.request(requireActivity(), this@HostWeatherFragment, object : PermissionCallback {
            override fun onPermissionSuccess() {
                // Once permission is granted, the tips are checked and the location dialog is
                // shown; its three choices lead to the bus event, GPS settings or city search.
                locationStarted = true
                checkTips()
                LocationDialog().setLocationCallback(object : LocationCallback {
                    override fun onSkipGpsService() {
                        if (clickRequestLocationPermission) return
                        clickSkipGpsService = true
                        // Posts an empty area code on the search bus after clickSkipGpsService is
                        // set.
                        LiveEventBus.get<String>(LiveBusEvent.SEARCH_AREA_CODE)
                            .post("")
                    }

                    override fun onOpenGps() {
                        startSysGpsActivity()
                    }

                    override fun onCancelSearch() {
                        //跳转城市搜索
                        startCitySearch()
                    }

                }).show(childFragmentManager, "location")
            }

            override fun onNeverClick(v: View?) {
                //跳转城市搜索
                startCitySearch()
            }
        })

    }

    /**
     * 检查网络，GSP，时间是否正常
     * */
    private fun checkTips() {
        // Only one tip shows at a time, in this order: network, then location permission (granted
        // and not flagged never), then GPS, then clock. 3600000 ms is one hour, so a server time
        // 90 minutes off shows the time tip, while 30 minutes off hides the banner.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            showNetworkErrorView()
        } else if (PermissionHelper.isGranted(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
            && !LocalPrefs.getBoolean("isPermissionNever", false)
        ) {
            //已经获取定位权限
            if (!LocationUtil.isGpsEnabled(context)) {
                //没开GPS
                showGpsErrorView()
            } else if (abs(TimeSync.serverTime() - System.currentTimeMillis()) > 3600000L) {
                //时间错误 误差超过1小时
                showTimeError()
            } else {
                //一切正常，隐藏提示
                goneErrorView()
            }
        } else {
            // 未获得定位权限
            showLocationErrorView()
        }
    }

    /**
     * Each show method sets the shared tvTip's text and replaces its click listener, so the last
     * one called decides what a tap does.
     */
    private fun showGpsErrorView() {
        mBinding.hostFmTitleCity.tvTip.visibility = View.VISIBLE
        mBinding.hostFmTitleCity.tvTip.setTipText(resources.getString(R.string.comm_tips_gps))
        mBinding.hostFmTitleCity.tvTip.setOnClickListener {
            clickSkipGpsService = true
            startSysGpsActivity()
        }
    }

    /**
     * The flag is set before leaving so that onResume knows the user came back from location
     * settings.
     */
    private fun startSysGpsActivity() {
        clickSkipGpsService = true
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    private fun showLocationErrorView() {
        mBinding.hostFmTitleCity.tvTip.visibility = View.VISIBLE
        mBinding.hostFmTitleCity.tvTip.setTipText(resources.getString(R.string.comm_tips_location))
        mBinding.hostFmTitleCity.tvTip.setOnClickListener {
            // With permission already granted, the never flag is cleared and the location dialog
            // is shown; without it, KEY_LOCATION is set so the next onResume skips checkTips, and
            // permission is requested again.
            if (PermissionHelper.isGranted(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                //已有定位权限，开启GPS
                LocalPrefs.putBoolean("isPermissionNever", false)
                LocationDialog().setLocationCallback(object : LocationCallback {
                    override fun onCancelSearch() {
                        //跳转城市搜索
                        startCitySearch()
                    }

                    override fun onSkipGpsService() {
                        LiveEventBus.get<String>(LiveBusEvent.SEARCH_AREA_CODE)
                            .post("")
                    }

                    override fun onOpenGps() {
                        clickSkipGpsService = true
                        requireActivity().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                }).show(childFragmentManager, "location")
            } else {
                //开启定位权限
                LocalPrefs.putBoolean(KEY_LOCATION, true)
                requestLocationPermission(true)
            }
        }
    }

    /**
     * Opening airplane-mode settings sets needReLocation, and onResume then requests location
     * again when the user returns.
     */
    internal fun showLocationFailure() {
        LocationFailureDialog(object : RetryListener {
            override fun onClickCheckNetwork() {
                needReLocation = true
                val intent = Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)
                startActivityForResult(intent, 1357)
            }

            override fun onClickSearchCity() {
                //跳转城市搜索
                startCitySearch()
            }

            //重新定位
            override fun onClickRetry() {
                //重新定位
                requestLocationPermission()
            }
        }).show(childFragmentManager, "locationFailure")
    }

    private fun showNetworkErrorView() {
        mBinding.hostFmTitleCity.tvTip.visibility = View.VISIBLE
        mBinding.hostFmTitleCity.tvTip.setTipText(resources.getString(R.string.comm_tips_unnetwork_cache))
        mBinding.hostFmTitleCity.tvTip.setOnClickListener {
            // networkSetting makes the next onResume set it back to false and query the city list
            // again.
            networkSetting = true
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    private fun showTimeError() {
        mBinding.hostFmTitleCity.tvTip.visibility = View.VISIBLE
        mBinding.hostFmTitleCity.tvTip.setTipText(resources.getString(R.string.comm_tips_time))
        mBinding.hostFmTitleCity.tvTip.setOnClickListener {
            SettingsLauncher.openDateSettings(activity)
        }
    }

    private fun goneErrorView() {
        mBinding.hostFmTitleCity.tvTip.visibility = View.GONE
    }

    /**
     * 启动城市管理页面
     * */
    private fun startCityManager() {
        startActivity(Intent(requireActivity(), CityManagerActivity::class.java))
    }

    private fun startCitySearch() {
        startActivity(Intent(requireActivity(), CitySearchActivity::class.java))
    }

    /**
     * Hides the loading view, shows the pager and resets the page to its not-at-top look.
     */
    override fun loadSuccess() {
        cityLoaded = true
        mBinding.loadingView.loadingViewRoot.visibility = View.GONE
        mBinding.viewPager.visibility = View.VISIBLE
        updateBackground(false)
    }

    /**
     * Cancels the home task, ends page tracking and unregisters the network listener; onResume
     * registers the listener again, so it is active only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        AppLogger.log("ztx", "HostWeatherFragment onPause")
        TaskManager.task("key_home_task").cancel()
        EventTracker.pageEnd()
        NetworkRegistry.unregister(networkListener)
    }

    /**
     * A child page calls this when it becomes visible; the host then sends scrolling and network
     * updates to that page.
     */
    override fun onResume(fragment: WeatherFragment, parentRecyclerView: ParentRecyclerView?) {
        mCurrentWeatherFragment = fragment
        mRecyclerView = parentRecyclerView
        EventTracker.pageStart()
    }

    /**
     * 网络变化的监听
     * */
    private val networkListener = object : NetworkCallbacks.Listener() {

        // On reconnect, the visible page fetches again only when it is not scrolled to the top;
        // the tips are checked again either way.
        override fun onConnected() {
            if (!mIsCeil) {
                mCurrentWeatherFragment?.requestData()
            }
            checkTips()
        }

        override fun onDisconnected() {
            checkTips()
        }
    }

    /**
     * Jumps without animation to the first page whose area code matches the current voice source;
     * nothing happens when there is no source, no code or no match.
     */
    fun positionDefaultCity() {
        val voiceSource = VoiceSourceHolder.liveData.value
        if (voiceSource != null && voiceSource.areaCode != null) {
            for (i in mDataList.indices) {
                val attentionCityEntity = mDataList[i]
                if (attentionCityEntity.areaCode == voiceSource.areaCode) {
                    mBinding.viewPager.setCurrentItem(i, false)
                    break
                }
            }
        }
    }

    override fun realWeather(realWeatherEntity: RealWeatherEntity? , weatherFragment: WeatherFragment) {
        // Weather from pages that are not visible is ignored, so only the visible page changes the
        // banner title.
        if (weatherFragment == mCurrentWeatherFragment){
            updateBgAndNewsTitle(realWeatherEntity)
        }
    }

    override fun relocationSuccess(city: AttentionCityEntity) {
        replaceData(city)
        updateTitleData(city)
    }

    /**
     * The checks run in order: permission flag, tips, network return, city deletion, relocation,
     * GPS return; KEY_LOCATION is cleared only at the end because checkTips was skipped based on
     * its value.
     */
    override fun onResume() {
        super.onResume()
        if (PermissionHelper.isGranted(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocalPrefs.putBoolean("isPermissionNever", false)
        }

        //跳转后返回检查网络，GPS，时间
        val clickRequestLocationPermission = LocalPrefs.getBoolean(KEY_LOCATION, false)
        if (!clickRequestLocationPermission) {
            checkTips()
        }
        //从通用设置返回，刷新城市列表
        if (networkSetting) {
            AppLogger.log("ztx", "查询城市列表")
            networkSetting = false
            mViewModel.queryCityList()
        }
        // Cities deleted in the city manager leave their pages; the page shown stays.
        if (AttentionCityStore.queryCities().size < mDataList.size) {
            // Example: four pages, viewing index 2, city 0 deleted; the code of index 2 is stored
            // and loadCityData selects it again at its new index 1. If the viewed city itself was
            // deleted, no match is found and the first page is shown.
            cityChangeAreaCode = mDataList.getOrNull(mBinding.viewPager.currentItem)?.areaCode
            mViewModel.queryCityList()
        }
        //从飞行模式返回，需要重新定位
        if (needReLocation) {
            needReLocation = false
            requestLocationPermission(true)
        }
        // After returning from GPS settings, location is requested again only if the visible page
        // still has no loaded data.
        if (clickSkipGpsService) {
            clickSkipGpsService = false
            mCurrentWeatherFragment?.let {
                if (!it.uiDataStore.isLoaded()) {
                    requestLocationPermission(true)
                }
            }
        }
        if (clickRequestLocationPermission) {
            LocalPrefs.putBoolean(KEY_LOCATION, false)
        }
        // Registered on every resume and unregistered in onPause, so the pair stays balanced.
        NetworkRegistry.register(networkListener)
    }

    override fun gpsError() {
        showGpsErrorView()
    }

    override fun onCeil(isCeil: Boolean) {
        updateBackground(isCeil)
    }

    override fun onScroll(alpha: Float) {
        updateTitleAlpha(alpha)
    }

    /**
     * Scrolls the visible page's list to the top and resets the title look and the shared scroll
     * state, so the next scroll starts again from zero.
     */
    private fun smoothScrollTo() {
        mRecyclerView?.smoothScrollToPosition(0)
        updateBackground(false)
        HomeScrollState.reset()
    }

    /**
     * At the top the root turns white and the banner title is fully shown; otherwise the root is
     * transparent and the city title comes back.
     */
    private fun updateBackground(ceil: Boolean) {
        mIsCeil = ceil
        if (ceil) {
            mBinding.root.setBackgroundResource(R.color.color_white)
            updateTitleAlpha(1.0f)
        } else {
            mBinding.root.setBackgroundResource(android.R.color.transparent)
            updateTitleAlpha(0f)
        }
    }

    private fun updateBgAndNewsTitle(proxy: WeatherUIDataProxy) {
        AppLogger.log("ztx", "uidata :$proxy")
        updateNewsTitle(proxy.getRealWeather())
        updateTitleAlpha(proxy.getAlpha())
        updateBackground(proxy.isCeil())
    }

    private fun updateBgAndNewsTitle(realWeatherEntity: RealWeatherEntity?) {
        updateNewsTitle(realWeatherEntity)
    }

    private fun updateNewsTitle(realWeatherEntity: RealWeatherEntity?) {
        realWeatherEntity?.let {
            mBinding.hostFmTitleNews.ivWeatherIcon.setImageResource(WeatherResourceMapper.getIcon(it.skycon))
            mBinding.hostFmTitleNews.tvWeatherDesc.text = WeatherResourceMapper.getDesc(it.skycon)
            mBinding.hostFmTitleNews.tvWeatherTemperature.text = "${it.temp.toInt()}°"
        }
    }


    /**
     * Cross-fades the two titles. Example: at alpha 0.6 the banner is visible at 0.6 and the city
     * title at 0.4; from 0.8 up the city title is hidden. The status bar mode switches once alpha
     * passes 0.5.
     */
    private fun updateTitleAlpha(alpha: Float) {
        if (alpha > 0f) {
            mBinding.hostFmTitleNews.root.visibility = View.VISIBLE
        } else {
            mBinding.hostFmTitleNews.root.visibility = View.INVISIBLE
        }
        mBinding.hostFmTitleNews.root.alpha = alpha
        mBinding.hostFmTitleCity.root.alpha = 1 - alpha
        if (alpha.toDouble() >= 0.8) {
            mBinding.hostFmTitleCity.root.visibility = View.INVISIBLE
        } else {
            mBinding.hostFmTitleCity.root.visibility = View.VISIBLE
        }
        //更新状态栏字体颜色
        StatusBarStyle.setLightMode(requireActivity(), alpha.toDouble() > 0.5)
    }

    /**
     * 更新城镇标题
     * */
    internal fun updateTitleData(attentionCityEntity: AttentionCityEntity?) {
        // A location city shows "name street"; a null cityName leaves the title empty and stores
        // an empty name. The same values are published to CurrentCity for use elsewhere.
        attentionCityEntity?.let { city ->
            val streetInfo = if (city.isLocationCity) {
                city.cityName?.let { "$it ${city.street}" }
            } else {
                city.cityName
            }
            AppLogger.log("ztx", "cityName:$streetInfo,cityAreaCode:${city.areaCode}")
            mBinding.hostFmTitleCity.tvCityName.text = streetInfo
            mBinding.hostFmTitleCity.locationIcon.visibility =
                if (city.isLocationCity) View.VISIBLE else View.GONE
            CurrentCity.setCityName(streetInfo ?: "")
            CurrentCity.setAreaCode(city.areaCode)
            CurrentCity.setLocationCity(city.isLocationCity)
            CurrentCity.setParentAreaCode(city.parentAreaCode ?: "")
        }
    }

}
