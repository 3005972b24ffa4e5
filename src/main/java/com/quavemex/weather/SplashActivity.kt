/*
 * Runs the cold-start splash screen: privacy dialogs, optional location, the cold splash ad, and
 * then HostActivity. initData attaches two SplashViewModel observers before calling process(). A
 * protocol emission stores the flag and opens the privacy dialog, and a config emission starts the
 * ad. Declining the privacy dialog opens showSecond, whose never button finishes the activity and
 * whose ok button reopens the privacy dialog, so the two dialogs can alternate. pushData, read
 * from the launch intent in initView, becomes a deep-link extra on the HostActivity intent when
 * the ad flow calls goToMain.
 */
package com.quavemex.weather

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.selnolix.componentbase.business.abs.AbsDoubleSplashCallback
import com.selnolix.componentbase.model.AdInfoModel
import com.comm.regular.PermissionHelper
import com.comm.regular.listener.DialogCallback
import com.comm.res.databinding.ActivitySplashBinding
import com.component.jiguang.JPushUtils
import com.quavemex.module.weather.home.HostWeatherFragment
import com.quavemex.module.weather.home.vm.WeatherViewModel
import com.quavemex.weather.vm.SplashViewModel
import com.library.framework.ui.BaseActivity
import unnamed.AdSdk
import unnamed.AppContextHolder
import unnamed.AppLogger
import unnamed.DialogCallbackDefaults
import unnamed.LocalPrefs
import unnamed.LocationHelper
import unnamed.LocationInfo
import unnamed.PrefKeys
import unnamed.ProtocolState
import unnamed.RequestKeys
import unnamed.SplashGuard
import unnamed.SplashTimer
import unnamed.StartupTasks
import unnamed.StateStore

class SplashActivity : BaseActivity() {

    private lateinit var mSplashViewModel: SplashViewModel
    private lateinit var mBinding: ActivitySplashBinding
    /** onResume 次数 */
    private var mResumeCount = 0
    /**
     * An empty string means there is no push payload; initView replaces it with the launch
     * intent's extras, and handlerPush reads it on the way to HostActivity.
     */
    private var pushData = ""

    override fun isLight(): Boolean = false

    override fun setContentView() {
        // Resets the counter here, so the first onResume after this layout stores 1.
        mResumeCount = 0
        StateStore.track(RequestKeys.layoutStart())
        mBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both observers are tied to this activity's lifecycle and are attached before process()
        // runs.
        mSplashViewModel = ViewModelProvider(this)[SplashViewModel::class.java]
        // Each emission stores PROTOCOL as true and then opens the privacy dialog; the emitted
        // value itself is not read.
        mSplashViewModel.protocol.observe(this, { protocol ->
            StateStore.track(RequestKeys.protocolAgreed())
            StateStore.put(PrefKeys.PROTOCOL, true)
            showProtocol()
        })
        // A config emission is the only path in this class that starts the cold splash ad.
        mSplashViewModel.config.observe(this, {
            loadAd()
        })
        mSplashViewModel.process()
        WeatherViewModel.setStartupInfo(StartupTasks.getStartupInfo())
        location()
        StateStore.track(RequestKeys.initEnd())
    }

    private fun location() {
        // With a default of false, location starts unless delLocationCity was stored as true.
        val locationCityDeleted = LocalPrefs.getBoolean("delLocationCity", false)
        if (!locationCityDeleted) startLocation()
    }

    /**
     * A located result goes to getAreaCode with false as the second argument.
     */
    private val cityListener: (LocationInfo) -> Unit = { data ->
        AppLogger.info("ztx", "SplashActivity 定位成功:$data")
        mSplashViewModel.getAreaCode(data, false)
    }

    private fun startLocation() {
        val context = AppContextHolder.application().applicationContext
        val locationPermission = Manifest.permission.ACCESS_COARSE_LOCATION
        val hasLocationPermission = PermissionHelper.isGranted(context, locationPermission)
        // Location is requested only when all three conditions hold: coarse location is already
        // granted, HostWeatherFragment has not started location, and
        // clickRequestLocationPermission is not true. For example, a granted permission with that
        // flag true gives no request. No permission is requested here.
        val shouldRequestLocation = hasLocationPermission &&
            !HostWeatherFragment.isLocationStarted() &&
            !LocalPrefs.getBoolean("clickRequestLocationPermission", false)
        if (shouldRequestLocation) {
            LocationHelper.create(context).request(cityListener).start()
        }
    }

    override fun initView() {
        pushData = JPushUtils.getExtrasData(intent)
        // SplashGuard.refreshSkipForeground is called only when the app was opened with a
        // non-empty push payload.
        if (pushData.isNotEmpty()) {
            SplashGuard.refreshSkipForeground()
        }
    }

    private fun loadAd() {
        StateStore.track(RequestKeys.adStart())
        // Each callback records its ad event in StateStore after calling super; goToMain is the
        // only exit to HostActivity.
        AdSdk.showSplashAd("yixinnew_start_cold", mBinding.flAdsLayout, object : AbsDoubleSplashCallback() {
            override fun onAdClick(pid: String?, model: AdInfoModel?) {
                super.onAdClick(pid, model)
                StateStore.track(RequestKeys.adClick())
                StateStore.put(PrefKeys.AD_CLICKED, true)
            }

            override fun onAdLoaded(pid: String?, model: AdInfoModel?) {
                super.onAdLoaded(pid, model)
                StateStore.track(RequestKeys.adLoaded())
                StateStore.put(PrefKeys.AD_LOADED, true)
            }

            override fun onAdLoadError(pid: String?, errorCode: String?, errorMsg: String?) {
                super.onAdLoadError(pid, errorCode, errorMsg)
                StateStore.track(RequestKeys.adLoadError())
                // A load error overwrites AD_LOADED with false, so the stored value follows the
                // latest load outcome.
                StateStore.put(PrefKeys.AD_LOADED, false)
            }

            override fun onAdExposure(pid: String?, model: AdInfoModel?) {
                super.onAdExposure(pid, model)
                StateStore.track(RequestKeys.adExposure())
            }

            override fun onAdClose(pid: String?, model: AdInfoModel?) {
                super.onAdClose(pid, model)
                StateStore.track(RequestKeys.adClose())
            }

            override fun goToMain() {
                super.goToMain()
                StateStore.track(RequestKeys.adGoMain())
                val intent = Intent(this@SplashActivity, HostActivity::class.java)
                // The deep link must be added before startActivity, because extras added
                // afterwards do not reach HostActivity; finish then drops the splash from the back
                // stack.
                handlerPush(intent)
                startActivity(intent)
                finish()
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // Location requests stop when the screen stops and are released when it is destroyed.
        LocationHelper.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocationHelper.release()
    }

    override fun onPause() {
        super.onPause()
        StateStore.track(RequestKeys.pause())
        // Tracked marks are flushed on every pause, not only when the splash finishes.
        StateStore.flush()
        SplashTimer.onColdPause()
    }

    override fun onResume() {
        super.onResume()
        // The count is stored after each increment; for example, the third resume stores 3.
        mResumeCount++
        StateStore.put(PrefKeys.RESUME_COUNT, mResumeCount)
        SplashTimer.onColdResume()
    }

    /** 二次授权弹窗 */
    private fun showSecond() {
        // Here never ends the splash and ok goes back to the privacy dialog; the other callbacks
        // pass this callback to DialogCallbackDefaults.
        ProtocolState.showSecondDialog(this, object : DialogCallback {
            override fun onNeverClick(view: View?) {
                StateStore.track(RequestKeys.neverClick())
                StateStore.track(PrefKeys.NEVER)
                finish()
            }

            override fun onOkClick(view: View?) {
                showProtocol()
            }

            override fun onProtocalClick() {
                DialogCallbackDefaults.handleProtocol(this)
            }

            override fun onPolicyClick() {
                DialogCallbackDefaults.handlePolicy(this)
            }

            override fun onPermissionStatus(list: List<*>?) {
                DialogCallbackDefaults.handleStatus(this, list)
            }

            override fun onPermissionFailureWithAskNeverAgain(list: List<*>?) {
                DialogCallbackDefaults.handleNeverAskAgain(this, list)
            }

            override fun onPermissionSuccess() {
                DialogCallbackDefaults.handleSuccess(this)
            }

            override fun onPermissionFailure(list: List<*>?) {
                DialogCallbackDefaults.handleFailure(this, list)
            }

            override fun onSuspendWindowStatus(status: Boolean) {
                DialogCallbackDefaults.handleSuspend(this, status)
            }
        })
    }

    /** 隐私政策弹窗 */
    private fun showProtocol() {
        ProtocolState.showProtocolDialog(this, object : DialogCallback {
            override fun onNeverClick(view: View?) {
                // Declining the first dialog does not close the app; it opens the second dialog.
                showSecond()
            }

            override fun onOkClick(view: View?) {
                StateStore.track(RequestKeys.okClick())
                // Agreement is passed to SplashViewModel.agreeProtocol; this callback neither
                // starts SDKs nor loads the ad itself.
                mSplashViewModel.agreeProtocol()
            }

            override fun onProtocalClick() {
                // The link click is recorded in StateStore before the protocol page opens.
                StateStore.put(PrefKeys.PROTOCOL_LINK, true)
                ProtocolState.openProtocol(this@SplashActivity)
            }

            override fun onPolicyClick() {
                // The policy click is recorded in StateStore before the policy page opens.
                StateStore.put(PrefKeys.POLICY, true)
                ProtocolState.openPolicy(this@SplashActivity)
            }

            override fun onPermissionStatus(list: List<*>?) {
                DialogCallbackDefaults.handleStatus(this, list)
            }

            override fun onPermissionFailureWithAskNeverAgain(list: List<*>?) {
                DialogCallbackDefaults.handleNeverAskAgain(this, list)
            }

            override fun onPermissionSuccess() {
                DialogCallbackDefaults.handleSuccess(this)
            }

            override fun onPermissionFailure(list: List<*>?) {
                DialogCallbackDefaults.handleFailure(this, list)
            }

            override fun onSuspendWindowStatus(status: Boolean) {
                DialogCallbackDefaults.handleSuspend(this, status)
            }
        })
    }

    private fun handlerPush(intent: Intent) {
        AppLogger.debug("handlerPush:$pushData")
        // genDeepLink runs even when pushData is empty; the key_push_data extra is added only for
        // a non-empty link.
        val deepLink = mSplashViewModel.genDeepLink(pushData)
        if (deepLink.isNotEmpty()) {
            intent.putExtra("key_push_data", deepLink)
        }
    }
}
