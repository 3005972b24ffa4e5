/*
 * Watches the app move between foreground and background. On each return to the foreground it may
 * start a location request, then may open the hot splash over the top activity when during exceeds
 * the configured start_hot_time. The splash is skipped when the skip flag is set or a splash is
 * already on top. Going to the background stops voice playback. None of this runs until
 * registerForegroundListener is called.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.comm.regular.PermissionHelper
import com.component.voice.player.VoicePlayer
import com.quavemex.module.weather.home.HostWeatherFragment
import com.quavemex.module.weather.home.vm.WeatherViewModel
import com.quavemex.weather.SplashActivity
import com.quavemex.weather.SplashHotActivity
import com.jeremyliao.liveeventbus.LiveEventBus

object SplashGuard {
    /**
     * Compared against the top activity's class name, so a splash never opens another splash over
     * itself.
     */
    private val splashActivityNames = mutableListOf(
        SplashActivity::class.java.name,
        SplashHotActivity::class.java.name
    )

    // Set to let the next return to the foreground pass without the hot splash
    private var skipForeground = false

    fun registerForegroundListener() {
        ActivityTracker.init(AppContextHolder.getApplication())
        ActivityTracker.addForegroundListener(ForegroundCallback())
    }

    private class ForegroundCallback : AppForegroundListener {
        override fun onForeground(during: Long) {
            AppLogger.e("appmon", "onForeground")
            requestLocationIfNeeded()
            val topActivity: Activity? = ActivityTracker.getTopActivity()
            // The skip flag is consumed here, so it cancels just one hot splash. The location
            // request above has already run by this point.
            if (skipForeground) {
                skipForeground = false
                return
            }
            if (topActivity != null && !splashActivityNames.contains(topActivity.javaClass.name)) {
                showSplashHotIfNeeded(topActivity, during)
            }
        }

        override fun onBackground(during: Long) {
            AppLogger.e("appmon", "onBackground")
            VoicePlayer.onBackgroundStop()
        }
    }

    private fun requestLocationIfNeeded() {
        // When the delLocationCity preference is true, no location request is made.
        if (!LocalPrefs.getBoolean("delLocationCity", false)) {
            requestLocationPermission()
        }
    }

    // The configured start_hot_time is in seconds, during is in milliseconds
    private fun showSplashHotIfNeeded(topActivity: Activity, during: Long) {
        // Example: a start_hot_time of 30 gives 30000 ms, so a during of 30001 shows the splash
        // and 30000 does not.
        val needShowHotSplash = during > ConfigHolder.getInstance().global.start_hot_time.toInt() * 1000
        if (needShowHotSplash) {
            // Startup data is handed to the view model before the splash activity starts.
            WeatherViewModel.setStartupData(StartupTasks.getHotStartupInfo())
            topActivity.startActivity(Intent(topActivity, SplashHotActivity::class.java))
        }
    }

    fun resetSkipForeground() {
        skipForeground = false
    }

    fun refreshSkipForeground() {
        skipForeground = true
    }

    fun requestLocationPermission() {
        // Proceeds only when coarse location is already granted. This method never asks for the
        // permission itself.
        if (!PermissionHelper.isGranted(AppContextHolder.getApplication().applicationContext, android.Manifest.permission.ACCESS_COARSE_LOCATION))
            return
        val hasCity = HostWeatherFragment.hasCity()
        val clickRequested = LocalPrefs.getBoolean("clickRequestLocationPermission", false)
        // Starts locating only when no city exists and the clickRequestLocationPermission flag is
        // unset.
        if (!hasCity && !clickRequested) {
            LocationHelper.init(AppContextHolder.getApplication().applicationContext).onLocation(LocationCallback).start()
        }
    }

    private object LocationCallback : (LocationInfo) -> Unit {
        override fun invoke(location: LocationInfo) {
            onLocationFound(location)
        }

        private fun onLocationFound(location: LocationInfo) {
            AppLogger.e("appmon", "AppMonitor 定位成功:$location")
            // Posts the result on the locationInfo bus, then stops and releases the locator.
            LiveEventBus.get<LocationInfo>("locationInfo").post(location)
            LocationHelper.stopLocation()
            LocationHelper.release()
        }
    }
}
