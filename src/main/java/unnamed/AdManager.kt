/*
 * Each request wraps the caller's callback in a MiddleLogicLayerCallBack relay and checks the
 * master switch. It then builds an RxJava chain in which each plugin's requestAd is subscribed
 * only when the one before it ends in an error. The first loaded model comes back on the main
 * thread to the plugin that loaded it, which shows it through the relay. Failures reach the relay
 * as onAdLoadError with an ErrorCode. The exit listener is only stored here for other code to
 * read, and the video lock state is kept by AdLockHelper.
 */
package unnamed

import android.text.TextUtils
import com.selnolix.componentalliance.adx.AdxPlugin
import com.selnolix.componentalliance.youlianghui.YlhPlugin
import com.selnolix.componentbase.abs.AbsAdBusinessCallback
import com.selnolix.componentbase.abs.AbsAlliancePlugin
import com.selnolix.componentbase.business.abs.MiddleLogicLayerCallBack
import com.selnolix.componentbase.http.callback.ConfigListener
import com.selnolix.componentbase.impl.IUnitaryListener
import com.selnolix.componentbase.model.AdInfoModel
import com.selnolix.componentbase.model.AdRequestThrowable
import com.selnolix.componentbase.model.AdType
import com.selnolix.componentbase.model.ErrorCode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.util.concurrent.TimeoutException

/**
 * The app's ad calls: insert, feed and reward-video ads, the exit dialog's answers, the ad config.
 * Each request asks the plugins in turn, the project's ADX SDK first, then GDT, and the first that
 * fills is shown; its events reach the business through the middle layer's relay.
 */
object AdManager {

    /**
     * Internal so AdSdk.init can set the ylh plugin's app id and union code; their order in
     * plugins below is the order of fallback.
     */
    internal val adxPlugin = AdxPlugin()
    internal val ylhPlugin = YlhPlugin()
    private val plugins: List<AbsAlliancePlugin> = listOf(adxPlugin, ylhPlugin)
    private var exitListener: IUnitaryListener? = null

    fun registerExitListener(listener: IUnitaryListener) {
        exitListener = listener
    }

    internal fun exitListener(): IUnitaryListener? = exitListener

    fun showInsertAd(pid: String, callback: AbsAdBusinessCallback) {
        request(AdInfoModel(AdType.INTERACTION, pid), callback)
    }

    /** A feed ad drawn for a page row; its view comes with onAdLoaded. */
    fun showFeedAd(pid: String, callback: AbsAdBusinessCallback) {
        request(AdInfoModel(AdType.SELF_RENDER, pid), callback)
    }

    /** 0 once the ad SDK is started, -1 before. */
    fun loadConfig(pid: String, listener: ConfigListener) {
        listener.result(if (com.selnolix.adx.opensdk.AdSdk.getContext() != null) 0 else -1)
    }

    fun loadVideoAd(pid: String, callback: AbsAdBusinessCallback) {
        request(AdInfoModel(AdType.REWARD_VIDEO, pid), callback)
    }

    fun setVideoLoadFailed(failed: Boolean) = AdLockHelper.markAdError(failed)

    fun isVideoUnlocked(): Boolean = AdLockHelper.isUnlocked()

    internal fun request(model: AdInfoModel, callback: AbsAdBusinessCallback) {
        val relay = MiddleLogicLayerCallBack(callback)
        // Reward video skips this check, so it is still requested with the switch off; every other
        // type fails at once with AD_SWITCH_OFF and no plugin is asked.
        if (!AdSwitch.isEnabled() && !TextUtils.equals(AdType.REWARD_VIDEO.adType, model.adType)) {
            relay.onAdLoadError(ErrorCode.AD_SWITCH_OFF.errorCode, ErrorCode.AD_SWITCH_OFF.errorMsg)
            return
        }
        var chain: Observable<Pair<AbsAlliancePlugin, AdInfoModel>>? = null
        for (plugin in plugins) {
            val next = plugin.requestAd(plugin, model, true).map { plugin to it }
            // Folds the list into fallbacks: after the first pass the chain is adx alone, after
            // the second it is adx.onErrorResumeNext { ylh }, so ylh is subscribed only if adx
            // errors. The list holds two plugins, so chain is set when the loop ends.
            chain = chain?.onErrorResumeNext(Function { next }) ?: next
        }
        // take(1) keeps the first loaded model. On failure, an AdRequestThrowable keeps its own
        // code and message, a TimeoutException becomes AD_REQUEST_TIMEOUT, and anything else
        // becomes AD_REQUEST_PARAMS_EXCEPTION with the throwable's text.
        chain!!.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe({ (plugin, loaded) ->
            if (TextUtils.equals(AdType.REWARD_VIDEO.adType, loaded.adType)) {
                // The relay hears that a reward video is cached before the plugin is asked to show
                // it.
                relay.onRewardVideoCached(loaded)
            }
            plugin.show(loaded, relay)
        }, { error ->
            when (error) {
                is AdRequestThrowable -> relay.onAdLoadError(error.errorCode, error.errorMsg)
                is TimeoutException -> relay.onAdLoadError(ErrorCode.AD_REQUEST_TIMEOUT.errorCode, ErrorCode.AD_REQUEST_TIMEOUT.errorMsg)
                else -> relay.onAdLoadError(ErrorCode.AD_REQUEST_PARAMS_EXCEPTION.errorCode, error.toString())
            }
        })
    }
}
