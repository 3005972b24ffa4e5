package com.selnolix.adx.download

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.comm.res.databinding.CommHolderAdBinding
import com.duo.duo.airs.R
import com.google.gson.JsonObject
import com.quavemex.common.data.AdCommonVO
import com.quavemex.module.weather.holder.AdCommonViewHolder
import com.selnolix.adx.activity.MDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdTesting

/** An app-download ad: click, the confirm dialog, the download with its notification, then the installer. */
@RunWith(RobolectricTestRunner::class)
class DownloadWorkerTest {

    @Test
    fun clickConfirmDownloadThenInstall() {
        val app = RuntimeEnvironment.getApplication()
        val server = AdTesting.init(app)
        DownloadWorker::class.java.getDeclaredField("context").apply { isAccessible = true }.set(DownloadWorker.getInstance(), app)
        server.file("weather-game.apk", ByteArray(300_000) { it.toByte() })
        val ad = AdTesting.ad(server, "yixinnew_weather_life", 7, "下载广告", 1, server.url("/files/weather-game.apk"))
        ad.add("ad_app_info", JsonObject().apply {
            addProperty("name", "天气小游戏")
            addProperty("developer", "示例开发者")
        })
        server.serve("yixinnew_weather_life", ad)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val holder = AdCommonViewHolder(CommHolderAdBinding.inflate(activity.layoutInflater, parent, true))
        holder.bindData(AdCommonVO("yixinnew_weather_life"))
        val row = holder.rootView.findViewById<ViewGroup>(R.id.ad_container)
        AdTesting.waitFor("the feed ad") { row.childCount > 0 }

        row.findViewById<ViewGroup>(R.id.ad_native_body).performClick()
        val confirm = shadowOf(app).nextStartedActivity
        assertEquals(MDialogActivity::class.java.name, confirm.component?.className)
        val dialog = Robolectric.buildActivity(MDialogActivity::class.java, confirm).setup().get()
        assertEquals("天气小游戏", dialog.findViewById<android.widget.TextView>(R.id.tv_app_name).text.toString())
        dialog.findViewById<ViewGroup>(R.id.constr_ad_downdload).performClick()
        assertTrue(dialog.isFinishing)

        AdTesting.waitFor("the download start, success and install start hits") {
            listOf(30, 31, 33).all { AdTesting.hits(server, "yixinnew_weather_life", it) == 1 }
        }
        var install: Intent? = null
        AdTesting.waitFor("the installer") {
            install = shadowOf(app).nextStartedActivity ?: install
            install != null
        }
        assertEquals("android.intent.action.INSTALL_PACKAGE", install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertTrue(notifications.any { it.extras.getString("android.text") == "下载已完成,点击安装" })
    }
}
