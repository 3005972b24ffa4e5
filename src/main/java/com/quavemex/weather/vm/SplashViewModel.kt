/*
 * Drives the splash flow around user consent and remote config. process does disk work on diskIO,
 * then on the main thread either calls loadConfig when consent exists or posts to protocol so the
 * UI asks for consent. agreeProtocol records consent, starts the application's consent-gated SDKs
 * and then loads config. loadConfig records start and end marks plus a success flag in StateStore.
 */
package com.quavemex.weather.vm

import com.quavemex.common.db.OldDBHelper
import com.quavemex.module.weather.home.vm.BaseViewModel
import com.quavemex.weather.MyApplication
import com.library.framework.vm.SingleLiveEvent
import org.json.JSONObject
import unnamed.AppContextHolder
import unnamed.AppExecutors
import unnamed.AppRepository
import unnamed.Analytics
import unnamed.BooleanPrefs
import unnamed.ConfigHolder
import unnamed.DeepLinkRouter
import unnamed.JsonDecoder
import unnamed.PrefKeys
import unnamed.ProtocolState
import unnamed.RequestKeys
import unnamed.StartupTasks
import unnamed.StateStore
import unnamed.TabRoutes

class SplashViewModel : BaseViewModel() {
    private val bizRepository =
        AppRepository()
    val config: SingleLiveEvent<String> = SingleLiveEvent()
    val protocol: SingleLiveEvent<String> = SingleLiveEvent()

    fun agreeProtocol() {
        ProtocolState.agree()
        val application = AppContextHolder.getApplication() as MyApplication
        application.initAgreedSdks()
        loadConfig()
    }

    /**
     * Empty input returns "". Otherwise n_extras, msg_content and type are required, and a missing
     * one makes JSONException propagate. A missing rom_type becomes 0, which maps to "jPush".
     * Types "1" and "2" both route to tab_main, "3" uses msg_content as the link, "4" routes to
     * tab_air, and anything else returns "". The push is tracked before type is read.
     */
    fun genDeepLink(data: String): String {
        if (data.isEmpty()) return ""
        val jsonObject = JSONObject(data)
        val nExtras = jsonObject.getJSONObject("n_extras")
        val pushChannel = checkPushChannel(jsonObject.optInt("rom_type"))
        val content = nExtras.getString("msg_content")
        Analytics.trackPush(pushChannel, content)
        return when (nExtras.getString("type") ?: return "") {
            "1" -> TabRoutes.buildLink("tab_main")
            "2" -> TabRoutes.buildLink("tab_main")
            "3" -> DeepLinkRouter.buildLink(content)
            "4" -> TabRoutes.buildLink("tab_air")
             else -> ""
        }
    }

    fun loadConfig() {
        StateStore.mark(RequestKeys.configRequestStart())
        // The end mark is written on both outcomes. Only a success decodes the payload, and that
        // runs on diskIO so JSON parsing stays off the observer's thread.
        bizRepository.getBaseConfig().observeForever { result->
            if (result.succeeded()){
                StateStore.mark(RequestKeys.configRequestEnd())
                StateStore.put(PrefKeys.configSuccess(),true)
                AppExecutors.diskIO.execute{
                    val json = JsonDecoder.decode(result.payload())
                    ConfigHolder.load(json)
                }
            }else{
                StateStore.mark(RequestKeys.configRequestEnd())
                StateStore.put(PrefKeys.configSuccess(),false)
            }
        }
        // This is posted right after the request is issued, so it signals the start of the request
        // rather than its result.
        config.postValue("配置开始请求")
    }

    private fun checkPushChannel(rom_type: Int): String {
        // For example, 2 maps to "huawei", while 0, 6, 7 or any unlisted value maps to "jPush".
        return when (rom_type) {
            1 -> "xiaomi"
            2 -> "huawei"
            3 -> "meizu"
            4 -> "oppo"
            5 -> "vivo"
            8 -> "fcm"
             else -> "jPush"
        }
    }

    fun process() {

        AppExecutors.diskIO.execute {
            // Gated by the consent that ProtocolState keeps, as the main-thread branch below.
            if (ProtocolState.isAgreed()) {
                // The database is opened here on the disk thread, before StartupTasks.start and
                // before the main-thread step.
                OldDBHelper(AppContextHolder.getContext()).writableDatabase
                StartupTasks.start()
            }
            // This hop ensures protocol.value is set and loadConfig starts on the main thread, and
            // only after the disk work has finished.
            AppExecutors.mainThread.execute {
                if (ProtocolState.isAgreed()) {
                    loadConfig()
                } else {
                    protocol.value = "执行协议签署"
                }
            }
        }
    }
}
