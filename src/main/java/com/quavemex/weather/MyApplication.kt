/*
 * Starts the app process in two stages. attachBaseContext opens LocalPrefs and StateStore and
 * records a start mark. onCreate then runs preInitSdks on every launch, and runs initAgreedSdks
 * only when ProtocolState reports the protocol as agreed. preInitSdks registers the app context in
 * every process but returns early outside the main process, so its remaining SDK, logging, LoadSir
 * and JsBridge setup is main-process only. initAgreedSdks inits JPushUtils in every process, while
 * the other SDKs, the weather API client and ToolsInit run only in the main process, with
 * StateStore marks recording how far startup got.
 */
package com.quavemex.weather

import android.app.Application
import android.content.Context
import androidx.collection.ArrayMap
import com.component.jiguang.JPushUtils
import com.component.umeng.UmUtils
import com.component.webview.jsbridge.JsBridge
import com.kingja.loadsir.core.LoadSir
import com.library.framework.ui.BaseActivity
import com.library.framework.ui.BaseFragment
import unnamed.AdSdk
import unnamed.AppContextHolder
import unnamed.AppLogger
import unnamed.ApiClient
import unnamed.ChannelDetector
import unnamed.EnvConfig
import unnamed.ErrorCallback
import unnamed.ExtraSdk
import unnamed.LoadingCallback
import unnamed.LocalPrefs
import unnamed.MarketSdk
import unnamed.ProcessUtils
import unnamed.ProtocolState
import unnamed.PushRouter
import unnamed.RequestKeys
import unnamed.SdkInit
import unnamed.ServiceLocator
import unnamed.SplashGuard
import unnamed.StateStore
import unnamed.TimeoutCallback
import unnamed.ToolsInit
import unnamed.WarnRouteRegistrar
import unnamed.AppInit

class MyApplication : Application() {

    /**
     * Only the value held when preInitSdks runs is used, as the debug flag for BaseActivity,
     * BaseFragment, AppLogger and ExtraSdk.
     */
    var debugEnabled = false

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // LocalPrefs and StateStore are opened here, before onCreate, so this track call and every
        // StateStore call in onCreate already have a store to write to.
        LocalPrefs.init(this)
        StateStore.init(this)
        StateStore.track(RequestKeys.attachStart())
    }

    override fun onCreate() {
        super.onCreate()
        StateStore.track(RequestKeys.appCreateStart())
        preInitSdks()
        StateStore.track(RequestKeys.appCreateEnd())
        // When the protocol is not yet agreed, the agreed-only SDKs are skipped for this onCreate.
        if (ProtocolState.isAgreed()) {
            initAgreedSdks()
        }
    }

    fun preInitSdks() {
        val debug = debugEnabled
        // Registration comes before the main-process check, so secondary processes also get the
        // shared context, channel and params.
        AppContextHolder.register(
            AppContextHolder.Builder(this)
                .debug(false)
                .channel(ChannelDetector.channel(this))
                .screen(17)
                .version("2.0.020")
                .params(ArrayMap<String, String>().apply {
                    put("applicationId", "com.duo.duo.airs")
                    put("oss", "com.duo.duo.airs")
                })
        )
        BaseActivity.setDebug(debug)
        BaseFragment.setDebug(debug)

        // Secondary processes stop here, so everything below, including ProtocolState.markInit,
        // runs only in the main process.
        if (!ProcessUtils.isMainProcess(this)) return

        ProtocolState.markInit()
        AppLogger.setTag("weather")
        AppLogger.setEnabled(debug)
        PushRouter.preInit(this, ChannelDetector.channel(this), null)
        MarketSdk.init()
        UmUtils.preInit(this, ChannelDetector.channel(this))
        ExtraSdk.init(this, debug)
        SplashGuard.registerForegroundListener()
        AppInit.init(this)
        initLoadSir()
        JsBridge.init("weather:")
    }

    fun initAgreedSdks() {
        StateStore.track(RequestKeys.sdkInitStart())
        // Computed once because JPushUtils.init below runs in every process, while the block after
        // it is limited to the main process.
        val mainProcess = ProcessUtils.isMainProcess(this)
        JPushUtils.init()
        StateStore.track(RequestKeys.jpushDone())
        if (mainProcess) {
            SdkInit.initPush()
            WarnRouteRegistrar.registerWarnRoute()
            StateStore.track(RequestKeys.umengStart())
            UmUtils.init(this, ChannelDetector.channel(this))
            StateStore.track(RequestKeys.umengDone())
            AdSdk.init(this)
            StateStore.track(RequestKeys.routerDone())
            PushRouter.setup(this)
            StateStore.track(RequestKeys.pushDone())
            initWeatherApi()
            StateStore.track(RequestKeys.finish())
            ToolsInit.start()
        }
    }

    /**
     * Both base URLs are a ServiceLocator host with /weatapi/ appended; for example, a primary
     * host h gives h/weatapi/. getHosts is called once for each URL.
     */
    fun initWeatherApi() {
        ApiClient.init(
            AppContextHolder.application(),
            "1",
            EnvConfig.EnvType.Product.ordinal,
            ServiceLocator.getHosts().primary + "/weatapi/",
            ServiceLocator.getHosts().secondary + "/weatapi/"
        )
    }

    /**
     * Registers loading, error and timeout screens with LoadSir and makes loading the default one
     * shown when a view is registered; commit applies this globally.
     */
    fun initLoadSir() {
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(TimeoutCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .commit()
    }

    companion object
}
