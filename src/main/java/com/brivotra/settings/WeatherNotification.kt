/*
 * Builds and posts a persistent weather notification from custom RemoteViews and handles taps on
 * its listen button. show stores the Weather in the weather field, then createNotification builds
 * the normal and expanded views, each filled by fillViews from that field, and posts the result
 * under the fixed id from notificationId; cancel removes the same id. On Android O and later,
 * createChannel must run before show so that the channel named by getChannelId exists. The listen
 * button sends a package-scoped broadcast that NotificationReceiver, once registered through
 * registerReceiver, turns into voice playback; it also stores today's date in LocalPrefs, and
 * fillViews compares that date to decide whether the red dot shows.
 */
package com.brivotra.settings

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.comm.res.R
import com.component.voice.player.VoicePlayer
import com.quavemex.common.data.biz.Weather
import unnamed.Analytics
import unnamed.ChannelDetector
import unnamed.DateFormatter
import unnamed.LocalPrefs
import unnamed.RouteRegistry
import unnamed.RouterService
import unnamed.VoiceSourceHolder

/**
 * Weather 常驻通知
 */
class WeatherNotification(val context: Context) {
    /**
     * Assigned only in registerReceiver, so unregisterReceiver must not run before it; reading an
     * unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var receiver: NotificationReceiver
    /**
     * Holds the last value passed to show. Views built while it is null skip fillViews and keep
     * their layout defaults.
     */
    var weather: Weather? = null

    /**
     * Build.MANUFACTURER is read once, on first use, and cached for every later brand check.
     */
    private val mBrand by lazy {
        Build.MANUFACTURER
    }

    /**
     * Each call rebuilds both views. Because notify always gets the same id, it replaces the
     * posted notification instead of adding another, and setOnlyAlertOnce keeps these updates
     * silent.
     */
    fun show(weather: Weather, service: Service) {
        this.weather = weather
        val notification = createNotification().build()
        NotificationManagerCompat.from(context).notify(notificationId(), notification)
    }

    fun cancel() {
        // Uses the same id as show, so it removes whatever show last posted.
        NotificationManagerCompat.from(context).cancel(notificationId())
    }

    fun registerReceiver() {
        receiver = NotificationReceiver()
        val filter = IntentFilter()
        // This is the same action string that fillViews passes to createPendingIntent for the
        // listen button, so taps on that button reach NotificationReceiver.onReceive.
        filter.addAction("android.intent.action.weather.play")
        // The listen button's broadcast comes from this app only (createPendingIntent).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    fun unregisterReceiver() {
        // Context.unregisterReceiver throws IllegalArgumentException if this receiver is not
        // currently registered, so calls must pair with registerReceiver.
        context.unregisterReceiver(receiver)
    }

    /**
     * With FLAG_UPDATE_CURRENT, the same action and requestCode return the existing PendingIntent,
     * updated in place. Immutable and aimed at this package, as Android 12+ and 14+ require.
     */
    fun createPendingIntent(action: String, requestCode: Int): PendingIntent {
        val intent = Intent()
        intent.action = action
        // Setting the package makes the broadcast explicit to this app.
        intent.setPackage(context.packageName)
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Parsing "1337" gives 1337, and 1337 % 10000 is 1337, so the result is 8000 + 1337 = 9337.
     * The fallback of 8000 is used only if the string fails to parse. The value never changes
     * between calls, which lets show and cancel target the same notification.
     */
    fun notificationId(): Int {
        try {
            val s = "1337"
            return (8000 + s.toLong() % 10000).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 8000
    }

    fun getChannelId(): String {
        // createChannel and createNotification both call this, so the channel that is created and
        // the channel that is posted to always match.
        return "channelsample"
    }

    fun createNotification(): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, getChannelId())
        builder.setContent(createNormalView())
        builder.setCustomBigContentView(createExpandedView())
        // PRIORITY_HIGH matters only below Android O. On O and later the channel's IMPORTANCE_LOW
        // from createChannel decides how the notification behaves.
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setSound(null)
        builder.setOnlyAlertOnce(true)
        // A pattern holding a single 0 gives only a zero delay and no vibrate period, so updates
        // do not buzz.
        builder.setVibrate(longArrayOf(0))
        builder.setSmallIcon(R.mipmap.icon_app_logo)
        // On Huawei or Honor, or when ChannelDetector.detect is true, the notification is not ongoing
        // and can be dismissed.
        builder.setOngoing(!isSpecialBrand())
        return builder
    }

    /**
     * The brand check ignores case. ChannelDetector is consulted only when neither brand matches.
     */
    fun isSpecialBrand(): Boolean {
        return getBrand().lowercase() == "huawei" || getBrand().lowercase() == "honor" || ChannelDetector.detect(
            context
        )
    }

    fun getBrand(): String {
        return mBrand
    }

    fun createChannel() {
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Below O nothing is created, because channels do not exist there. Calling this again with
        // the same id does not raise the importance of an existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = getChannelId()
            val channel = NotificationChannel(
                id, "channel_weather",
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = "weather notification"
            channel.setSound(null, null)
            manager.createNotificationChannel(channel)
        }
    }

    fun createExpandedView(): RemoteViews {
        // fillViews tells this layout apart from the normal ones by its layoutId and adds the
        // minute-rain section only here.
        val layoutId =
            if (isNightMode()) R.layout.permanet_notification_view_expend_dark else R.layout.permanet_notification_view_expend
        val views = RemoteViews(context.packageName, layoutId)
        weather?.let { fillViews(views, it) }
        return views
    }

    fun createNormalView(): RemoteViews {
        val layoutId =
            if (isNightMode()) R.layout.permanet_notification_view_normal_dark else R.layout.permanet_notification_view_normal
        val views = RemoteViews(context.packageName, layoutId)
        weather?.let { fillViews(views, it) }
        return views
    }

    /**
     * Only MODE_NIGHT_YES counts as night. MODE_NIGHT_AUTO, MODE_NIGHT_NO and custom modes all
     * select the light layouts.
     */
    fun isNightMode(): Boolean {
        val uModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
    }

    fun fillViews(rv: RemoteViews, weather: Weather) {
        // When both icon and airIcon are 0, the weather counts as having no data. The view then
        // shows only the no-data area and returns early, so the listen, forecast and content click
        // targets are never set.
        if (weather.icon == 0 && weather.airIcon == 0) {
            rv.setViewVisibility(R.id.notify_weather_info, GONE)
            rv.setViewVisibility(R.id.notify_weather_no_data, VISIBLE)

            val router = RouteRegistry.getService(RouterService::class.java)
            // If no RouterService is registered, the no-data area gets no click action.
            if (router != null) {
                rv.setOnClickPendingIntent(
                    R.id.notify_weather_no_data, PendingIntent.getActivity(
                        context,
                        103,
                        router.createTabIntent(
                            context,
                            "tab_main",
                            "resident_notification",
                            "未知"
                        ),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
            return
        } else {
            rv.setViewVisibility(R.id.notify_weather_info, VISIBLE)
            rv.setViewVisibility(R.id.notify_weather_no_data, GONE)
        }

        //标题
        rv.setTextViewText(R.id.notify_app_name, context.getString(R.string.app_name))

        // Level 0 shows the plain listen icon and levels 1 to 3 show the matching numbered play
        // icon. Any other value, for example 7 or -1, falls back to the _3 icon.
        if (isNightMode()) {
            rv.setImageViewResource(
                R.id.notify_to_listen,
                when (weather.level) {
                    0 -> R.drawable.ic_notify_listen_dark
                    1 -> R.drawable.ic_notify_listen_play_dark_1
                    2 -> R.drawable.ic_notify_listen_play_dark_2
                    3 -> R.drawable.ic_notify_listen_play_dark_3
                    else -> R.drawable.ic_notify_listen_play_dark_3
                }
            )
        } else {
            rv.setImageViewResource(
                R.id.notify_to_listen,
                when (weather.level) {
                    0 -> R.drawable.ic_notify_listen
                    1 -> R.drawable.ic_notify_listen_play_1
                    2 -> R.drawable.ic_notify_listen_play_2
                    3 -> R.drawable.ic_notify_listen_play_3
                    else -> R.drawable.ic_notify_listen_play_3
                }
            )
        }
        rv.setImageViewResource(R.id.notify_icon, weather.icon)
        rv.setTextViewText(R.id.notify_city, weather.city)
        rv.setImageViewResource(R.id.notify_air_quality_icon, weather.airIcon)
        rv.setTextViewText(R.id.notify_air_quality_text, weather.air)
        rv.setTextViewText(R.id.notify_weather, weather.wInfo)
        rv.setTextViewText(R.id.notify_temp_range, weather.tInfo)
        rv.setTextViewText(R.id.tvPubTime, weather.time)

        // The dot is hidden once playVoice has stored today's formatted date under key_date. On a
        // later day the two strings differ and the dot shows again.
        rv.setViewVisibility(
            R.id.notify_to_listen_red_point,
            if (DateFormatter.formatDate(System.currentTimeMillis()) == LocalPrefs.getString(
                    "key_date",
                    ""
                )
            ) GONE else VISIBLE
        )

        // Only the two expanded layouts contain the minute-rain views. The normal layouts skip
        // this whole block.
        if (rv.layoutId == R.layout.permanet_notification_view_expend ||
            rv.layoutId == R.layout.permanet_notification_view_expend_dark
        ) {
            if (weather.rain.isEmpty()) {
                rv.setViewVisibility(R.id.notify_minute_rain_container, GONE)
            } else {
                rv.setTextViewText(R.id.notify_minute_rain_decs, weather.rain)
                rv.setViewVisibility(R.id.notify_minute_rain_container, VISIBLE)

                // A weatherType equal to this literal selects the snow icon and background. Every
                // other value selects the rain ones.
                if (weather.weatherType == "雪") {
                    rv.setImageViewResource(R.id.notify_minute_icon, R.drawable.ic_notify_minute_snow)
                    rv.setImageViewResource(R.id.notify_minute_rain_bg, R.drawable.weather_bg_notification_snow)
                } else {
                    rv.setImageViewResource(R.id.notify_minute_icon, R.drawable.ic_notify_minute_rain)
                    rv.setImageViewResource(R.id.notify_minute_rain_bg, R.drawable.weather_bg_notification_rain)
                }

            }
            // The rain click target is set even when the rain container was hidden above.
            val router = RouteRegistry.getService(RouterService::class.java)
            if (router != null) {
                rv.setOnClickPendingIntent(
                    R.id.notify_minute_rain_decs_container,
                    PendingIntent.getActivity(
                        context,
                        100,
                        router.createMinuteRainIntent(
                            context,
                            "resident_notification"
                        ),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
        }
        // This uses the same brand check that createNotification uses for setOngoing, so the title
        // shows exactly when the notification can be dismissed.
        if (isSpecialBrand()) {
            rv.setViewVisibility(R.id.notify_title, VISIBLE)
        } else {
            rv.setViewVisibility(R.id.notify_title, GONE)
        }
        //听天气
        rv.setOnClickPendingIntent(
            R.id.notify_to_listen,
            createPendingIntent("android.intent.action.weather.play", 1)
        )

        // Request codes 102 and 101 differ from 100 and 103 used above. This keeps these activity
        // PendingIntents from replacing each other under FLAG_UPDATE_CURRENT.
        val router = RouteRegistry.getService(RouterService::class.java)
        if (router != null) {
            //跳转天气预报
            rv.setOnClickPendingIntent(
                R.id.notify_to_45, PendingIntent.getActivity(
                    context,
                    102,
                    router.createTabIntent(
                        context,
                        "tab_45",
                        "resident_notification"
                    ).apply {
                        putExtra("key_position_default", true)
                    }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            //跳转天气
            rv.setOnClickPendingIntent(
                R.id.notify_content, PendingIntent.getActivity(
                    context,
                    101,
                    router.createTabIntent(
                        context,
                        "tab_main",
                        "resident_notification"
                    ).apply {
                        putExtra("key_position_default", true)
                    }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
    }


    inner class NotificationReceiver : BroadcastReceiver() {

        fun playVoice() {
            // With no voice model the url is empty, and that empty url is still passed to
            // VoicePlayer.
            val voiceModel = VoiceSourceHolder.voiceData().getValue()
            val url = voiceModel?.voiceUrl() ?: ""
            // The date is saved before playback starts. The posted notification is not rebuilt
            // here, so the red dot changes only on the next call to show.
            LocalPrefs.putString("key_date", DateFormatter.formatDate(System.currentTimeMillis()))
            VoicePlayer.startPlay(url, null, "notificationBar")
            Analytics.trackEvent("听天气")
        }

        override fun onReceive(context: Context, intent: Intent) {
            // Any other action is ignored.
            when (intent.action) {
                "android.intent.action.weather.play" -> playVoice()
            }
        }
    }

    companion object {

    }

}
