/*
 * Hosts five pages in a ViewPager2 that cannot be swiped and keeps it in step with a bottom
 * navigation bar. Launch and new intents, whether push deep links or tab extras, are routed to a
 * page. Location results arriving on the event bus start an area-code lookup, and its result comes
 * back as a city on "attentionCityInfo". The first city or stored city then triggers a single
 * interstitial ad, and a hot-start flag can trigger another on resume. The back key opens an exit
 * dialog whose confirm sends the user to the home screen. StateStore is marked in onCreate and
 * setContentView, started in initData and stopped in onPause.
 */
package com.quavemex.weather

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.selnolix.componentbase.abs.AbsAdBusinessCallback
import com.selnolix.componentbase.impl.IUnitaryListener
import com.selnolix.componentbase.model.AdInfoModel
import com.comm.regular.PermissionHelper
import com.comm.res.databinding.ActivityHostBinding
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.module.weather.airquality.AirQualityFragment
import com.quavemex.module.weather.d45.Day45WeatherFragment
import com.quavemex.module.weather.home.HostWeatherFragment
import com.quavemex.module.weather.voice.VoicePlayFragment
import com.quavemex.weather.adapter.HostFragmentAdapter
import com.quavemex.weather.vm.MainViewModel
import com.duo.duo.airs.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.library.framework.ui.BaseActivity
import com.liulishuo.okdownload.OkDownloadProvider
import com.brivotra.settings.WeatherService
import com.brivotra.settings.tab.SettingsFragment
import unnamed.AdInteractionDialog
import unnamed.AdManager
import unnamed.AppLogger
import unnamed.Analytics
import unnamed.DeepLinkParser
import unnamed.ExitAdDialog
import unnamed.HomeTabTracker
import unnamed.LocalPrefs
import unnamed.LocationInfo
import unnamed.RequestKeys
import unnamed.RouteRegistry
import unnamed.ServiceHolder
import unnamed.SplashGuard
import unnamed.StartupTasks
import unnamed.StateStore
import unnamed.StatusBarUtils
import unnamed.TabRoutes
import unnamed.VoiceController

class HostActivity : BaseActivity() {
    /**
     * Assigned in setContentView; any method that touches views before that throws, since it is
     * lateinit.
     */
    private lateinit var mBinding: ActivityHostBinding
    private val mainViewModel by viewModels<MainViewModel>()
    /**
     * Built lazily on the first back press and cleared by dismiss(), so the next back press builds
     * a fresh dialog.
     */
    private var exitAdDialog: ExitAdDialog? = null
    /**
     * Replaced on each ad load and kept so that a click, a close or the next load can dismiss it.
     */
    private var adInteractionDialog: AdInteractionDialog? = null
    /**
     * The order of this list fixes the page indices 0–4 used by the nav listener, onPageSelected,
     * processSwitch and VoiceController.switchTab.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Lets the city event and the hasCity check in initView share one first ad load per activity
     * instance.
     */
    private var firstLoad = false
    override fun setContentView() {
        mBinding = ActivityHostBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        StateStore.mark(RequestKeys.contentViewKey())
    }

    override fun isLight(): Boolean {
        StatusBarUtils.setStatusBar(this@HostActivity)
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 启动天气服务
        lifecycleScope.launchWhenResumed {
            // launchWhenResumed holds this block until the activity first reaches the resumed
            // state, so the service starts only with the UI in the foreground.
            if (StartupTasks.shouldStartWeatherService()) {
                startService(Intent(this@HostActivity, WeatherService::class.java))
            }
        }

        // Lets voice code switch pages by index without smooth scrolling; the index follows the
        // order of the fragments list.
        ServiceHolder.register(object : VoiceController {
            override fun switchTab(index: Int) {
                AppLogger.e("ztx", "tab switch ,index:$index")
                mBinding.hostViewPager.setCurrentItem(index, false)
            }
        })
        // Tied to this activity's lifecycle. A set "delLocationCity" preference stops location
        // results from replacing the location city.
        LiveEventBus.get<LocationInfo>("locationInfo").observe(this) {
            AppLogger.e("ztx", "更新定位城市数据")
            val delGpsFlag: Boolean = LocalPrefs.getBoolean("delLocationCity", false)
            if (!delGpsFlag) {
                updateLocationCityData(it)
            }
        }
        StateStore.start()
    }

    override fun initView() {
        // Clearing first keeps a repeated initView from adding the pages twice.
        fragments.clear()
        fragments.add(HostWeatherFragment())
        fragments.add(Day45WeatherFragment())
        fragments.add(VoicePlayFragment())
        fragments.add(AirQualityFragment())
        fragments.add(SettingsFragment())
        val adapter = HostFragmentAdapter(this, fragments)
        mBinding.hostViewPager.setAdapter(adapter)
        // Keeps pages within two positions of the current one alive.
        mBinding.hostViewPager.setOffscreenPageLimit(2)
        // With swiping off, pages change only through the nav bar, intents and the voice
        // controller.
        mBinding.hostViewPager.setUserInputEnabled(false)

        // 确保底部导航栏图标不被着色，保留原始图标颜色
        mBinding.bottomNavView.itemIconTintList = null

        // 设置底部导航栏的点击监听器
        mBinding.bottomNavView.setOnNavigationItemSelectedListener { item ->
            val position = when (item.itemId) {
                R.id.nav_home -> 0
                R.id.nav_day45_weather -> 1
                R.id.nav_voice -> 2
                R.id.nav_air_quality -> 3
                R.id.nav_setting -> 4
                else -> 0
            }
            mBinding.hostViewPager.setCurrentItem(position, false) // 切换到指定页面
            true // 点击处理完毕,返回true表示选中
        }

        mBinding.hostViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Syncs the nav bar back to the page. The selection listener this fires asks for the
            // page that is already shown.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> mBinding.bottomNavView.selectedItemId = R.id.nav_home
                    1 -> mBinding.bottomNavView.selectedItemId = R.id.nav_day45_weather
                    2 -> mBinding.bottomNavView.selectedItemId = R.id.nav_voice
                    3 -> mBinding.bottomNavView.selectedItemId = R.id.nav_air_quality
                    4 -> mBinding.bottomNavView.selectedItemId = R.id.nav_setting
                }

                // Stat: track tab selection
                HomeTabTracker.onTabSelected(position)
            }
        })


        // Routes the launching intent; onNewIntent handles later ones.
        handlerIntent(intent)
        // The ad SDK's exit prompt reuses the same dismiss and exit paths as the back-key dialog.
        AdManager.registerExitListener(object : IUnitaryListener {
            override fun onContinueBrowsing() {
                dismiss()
            }

            override fun onConfirmExit() {
                exit()
            }
        })
        // The first city posted, for example by CityRefreshNotifier, loads the ad once; later
        // posts are ignored.
        LiveEventBus.get<AttentionCityEntity>("attentionCityInfo").observe(this) {
            if (!firstLoad) {
                firstLoad = true
                loadAd()
            }
        }
        // With cities already followed no location result is posted: the first city shows from the store.
        if (HostWeatherFragment.hasCity()) {
            firstLoad = true
            loadAd()
        }
        // The result reaches AdSwitch through AdConfigListener.
        loadADConfig()
    }

    /**
     * Asks for an area code only when coarse location is granted, no city is loaded yet and
     * "clickRequestLocationPermission" is unset. CityRefreshNotifier posts the resolved city,
     * which can fire the first ad load.
     */
    private fun updateLocationCityData(it: LocationInfo) {
        if (PermissionHelper.isGranted(
                this@HostActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) && !HostWeatherFragment.isCityLoaded()
        ) {
            val clickRequestLocationPermission = LocalPrefs.getBoolean(
                "clickRequestLocationPermission", false
            )
            if (!clickRequestLocationPermission) {
                mainViewModel.getAreaCode(it, false, CityRefreshNotifier)
            }
        }
    }

    private fun loadAd() {
        // Waits until this thread's message queue is idle, so the ad request does not compete with
        // pending UI work.
        Looper.myQueue()
            .addIdleHandler(MessageQueue.IdleHandler {
                AdManager.showInsertAd("yixinnew_weather_insert", object : AbsAdBusinessCallback() {
                    override fun onAdLoaded(adInfoModel: AdInfoModel?) {
                        super.onAdLoaded(adInfoModel)
                        // Each load builds the dialog around its own ad view, in place of the
                        // last one.
                        adDialogDismiss()
                        adInteractionDialog =
                            AdInteractionDialog(this@HostActivity, adInfoModel?.view)
                        // Only these two style ids make the dialog skippable; any other id or a
                        // null model leaves the default.
                        if (TextUtils.equals(adInfoModel?.styleId, "XP-11") || TextUtils.equals(
                                adInfoModel?.styleId, "XP-12"
                            )
                        ) {
                            adInteractionDialog?.setSkippable(true)
                        }
                        adInteractionDialog?.show()
                    }

                    // Clicking or closing the ad both take the dialog down.
                    override fun onAdClick(adInfoModel: AdInfoModel?) {
                        super.onAdClick(adInfoModel)
                        adDialogDismiss()
                    }

                    override fun onAdClose(adInfoModel: AdInfoModel?) {
                        super.onAdClose(adInfoModel)
                        adDialogDismiss()
                    }
                })
                // Returning false removes the idle handler after one run, so each loadAd call
                // makes a single request.
                return@IdleHandler false
            })
    }

    /**
     * Dismisses only a dialog that is showing and keeps the reference, which the next onAdLoaded
     * replaces.
     */
    private fun adDialogDismiss() {
        if (adInteractionDialog != null && adInteractionDialog?.isShowing == true) {
            adInteractionDialog?.dismiss()
        }
    }

    /**
     * A push extra is resolved to a route. A TabRoutes route is turned into key_tab plus
     * key_position_default and then goes through processSwitch like a plain tab intent. Any other
     * route executes itself, and a null route does nothing.
     */
    private fun handlerIntent(intent: Intent) {
        AppLogger.d("host", "handlerIntent $intent")
        if (intent.hasExtra(KEY_PUSH_DATA)) {
            SplashGuard.resetSkipForeground()
            // If the extra key is present but holds no string, handling stops here without
            // switching tabs.
            var pushData = intent.getStringExtra(KEY_PUSH_DATA) ?: return
            AppLogger.d("host", "push deep link $this")
            val route = RouteRegistry.resolve(this, DeepLinkParser.parse(pushData))
            if (route is TabRoutes) {
                // Dropping the push extra means the same Intent object, if handled again, takes
                // the tab path instead of resolving the link a second time.
                intent.removeExtra(KEY_PUSH_DATA)
                intent.putExtra("key_tab", route.tab)
                intent.putExtra("key_position_default", true)
                processSwitch(intent)
            } else {
                route?.execute()
            }
        } else {
            processSwitch(intent)
        }
    }

    /**
     * Reports only for intents with key_form "resident_notification". On tab_main the label
     * depends on key_data, tab_45 reports its own label, and other tabs report nothing.
     */
    private fun mdForNotification(intent: Intent, tab: String) {
        if (TextUtils.equals(intent.getStringExtra("key_form"), "resident_notification")) {
            when (tab) {
                "tab_main" -> {
                    if (TextUtils.equals(
                            intent.getStringExtra("key_data"),
                            "未知"
                        )
                    ) {
                        Analytics.report("未知")
                    } else {
                        Analytics.report("其他")
                    }
                }

                "tab_45" -> {
                    Analytics.report("45日天气")
                }
            }
        }
    }

    /**
     * Maps tab_air to page 3, tab_main to page 0 and tab_45 to page 1. A null or unknown tab
     * leaves the page alone, but the default-city step below still runs. For example, key_tab
     * "tab_45" with key_position_default shows page 1 and repositions the home fragment.
     */
    private fun processSwitch(intent: Intent) {
        val tab = intent.getStringExtra("key_tab")
        if (tab != null) {
            AppLogger.d("host", "tab " + tab)
            mdForNotification(intent, tab)
            when (tab) {
                "tab_air" -> {
                    // 空气质量tab → 空气质量页
                    mBinding.hostViewPager.setCurrentItem(3, false)
                }

                "tab_main" -> {
                    // 首页片段切换
                    mBinding.hostViewPager.setCurrentItem(0, false)
                }

                "tab_45" -> {
                    // 45日片段切换
                    mBinding.hostViewPager.setCurrentItem(1, false)
                }
            }
        }
        // key_position_default comes with a push's tab route and the resident notification's intents.
        // fragments[0] is always a HostWeatherFragment here, so the type check only matters if the
        // page order in initView changes.
        if (intent.hasExtra("key_position_default") && fragments[0] is HostWeatherFragment) {
            (fragments[0] as HostWeatherFragment).positionDefaultCity()
        }
    }

    /**
     * The new intent is handled directly without setIntent, so the activity's intent property,
     * logged in onResume, stays the launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handlerIntent(it) }
    }

    /**
     * The menu key is swallowed. A fresh back press, with repeatCount 0, shows the exit dialog and
     * consumes the event, while held-key repeats go to the default handling. If building the
     * dialog throws, the press also falls back to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            try {
                if (exitAdDialog == null) {
                    exitAdDialog = ExitAdDialog(this)
                }
                // The listeners are set on every press because the dialog may have been rebuilt
                // after dismiss() cleared it.
                exitAdDialog!!.findViewById<TextView>(R.id.exit_activity_cancel)
                    .setOnClickListener {
                        dismiss()
                    }
                exitAdDialog!!.findViewById<TextView>(R.id.exit_activity_ok).setOnClickListener {
                    exit()
                }
                // Skips show() while the dialog is already up.
                if (exitAdDialog?.isShowing == false) {
                    exitAdDialog?.show()
                }
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun dismiss() {
        if (exitAdDialog != null && exitAdDialog!!.isShowing) {
            exitAdDialog?.dismiss()
            // Clearing the reference makes the next back press build a new dialog.
            exitAdDialog = null
        }
    }

    /**
     * Sends the user to the home screen instead of finishing, so this activity stays in its task.
     */
    private fun exit() {
        val intent = Intent(Intent.ACTION_MAIN)
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        OkDownloadProvider.context.startActivity(intent)
        dismiss()
    }

    private fun loadADConfig() {
        AdManager.loadConfig("yixinnew_weather_yixinnew_video", AdConfigListener())
    }

    override fun onPause() {
        super.onPause()
        // Pairs with StateStore.start in initData.
        StateStore.stop()
    }

    override fun onResume() {
        super.onResume()
        AppLogger.d("host", "onResume " + intent)
        // The flag is reset before loading, so each time it is set it yields at most one ad on
        // resume.
        val hotStart = LocalPrefs.getBoolean("hotstart", false)
        if (hotStart) {
            LocalPrefs.putBoolean("hotstart", false)
            loadAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Marking before super.onCreate records this point ahead of whatever the base activity
        // runs during creation.
        StateStore.mark(RequestKeys.onCreateKey())
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Extra holding the push deep-link string that handlerIntent parses.
         */
        const val KEY_PUSH_DATA = "key_push_data"
    }
}
