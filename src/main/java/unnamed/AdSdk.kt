/*
 * init must run before any ad request. It builds the SDK config from the build's app id, a
 * per-install id and the server address, starts the SDK, then configures the YlhPlugin instance
 * that AdManager holds. showSplashAd turns the position-less AbsAdBusinessCallback events of
 * AdManager.request into the position-tagged calls of AbsDoubleSplashCallback, guarding goToMain
 * with a local flag.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import com.duo.duo.airs.R
import com.selnolix.adx.opensdk.AdConfig
import com.selnolix.componentbase.abs.AbsAdBusinessCallback
import com.selnolix.componentbase.business.abs.AbsDoubleSplashCallback
import com.selnolix.componentbase.model.AdInfoModel
import com.selnolix.componentbase.model.AdType
import com.selnolix.componentbase.utils.ContextUtils
import java.util.UUID
import com.component.gg.BuildConfig as AdBuildConfig

/**
 * The app's entry to its ads: starts the project's ADX SDK (pointed at the ad server of the
 * setting adx_server_url, or of the system property adx.server) and the GDT plugin, and runs the
 * splash ads.
 */
object AdSdk {

    /**
     * Given to every splash model as its requestSourceTimeOut.
     */
    private const val SPLASH_TIMEOUT_MS = 15_000L

    fun init(app: Application) {
        ContextUtils.setContext(app)
        // A non-null adx.server system property wins over the string resource.
        val server = System.getProperty("adx.server") ?: app.getString(R.string.adx_server_url)
        val config = AdConfig.Builder()
            .appId(AdBuildConfig.ADS_appId)
            .uuId(uuid(app))
            .serverUrl(server)
            .build()
        com.selnolix.adx.opensdk.AdSdk.init(app, config)
        AdManager.ylhPlugin.setAllianceAppId(AdBuildConfig.YouLiangHui_ADS_appId)
        AdManager.ylhPlugin.setUnionCode("ylh")
    }

    /** One id per install, kept with the ad settings. */
    private fun uuid(context: Context): String {
        val prefs = context.getSharedPreferences("ad_sdk", Context.MODE_PRIVATE)
        // The first call makes a random UUID and saves it with apply, which writes in the
        // background; later calls read the saved one.
        return prefs.getString("uuid", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("uuid", it).apply()
        }
    }

    /**
     * Shows the position's splash ad in [container]. [callback] hears of the ad by position, and
     * its goToMain comes exactly once: after the close, the skip, an error or the timeout.
     */
    fun showSplashAd(pid: String, container: ViewGroup, callback: AbsDoubleSplashCallback) {
        // Captured by the local function, so once one close or error has called goToMain, later
        // ones only pass their event on.
        var over = false
        fun goToMain() {
            if (!over) {
                over = true
                callback.goToMain()
            }
        }
        val model = AdInfoModel(AdType.SPLASH, pid)
        model.container = container
        model.requestSourceTimeOut = SPLASH_TIMEOUT_MS
        // Splash is not a reward video, so with AdSwitch off this ends at once in onAdLoadError
        // and goToMain.
        AdManager.request(model, object : AbsAdBusinessCallback() {
            override fun onAdLoaded(adInfoModel: AdInfoModel?) = callback.onAdLoaded(pid, adInfoModel)

            override fun onAdExposure(adInfoModel: AdInfoModel?) = callback.onAdExposure(pid, adInfoModel)

            override fun onAdClick(adInfoModel: AdInfoModel?) = callback.onAdClick(pid, adInfoModel)

            override fun onAdClose(adInfoModel: AdInfoModel?) {
                callback.onAdClose(pid, adInfoModel)
                goToMain()
            }

            override fun onAdLoadError(errorCode: String?, errorMsg: String?) {
                callback.onAdLoadError(pid, errorCode, errorMsg)
                goToMain()
            }
        })
    }
}
