/*
 * Robolectric tests of the ad SDK's download worker against local HTTP servers. They cover an ad
 * click through the confirm dialog, the download, its notifications and the installer, plus
 * chunked replies, missing ad info, web-page downloads, pauses and cancel taps. start() points the
 * worker singleton at this test's application by reflection, drains its first message, clears
 * FileProvider's path cache and returns the ad stub from AdTesting. apkServer and midDownload
 * serve a fixed 300,000-byte payload, optionally held partway by a latch so a test can act while a
 * download is running. Notifications are read from the shadow NotificationManager by their text
 * extras.
 */
package com.selnolix.adx.download

import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.HandlerThread
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import com.comm.res.databinding.CommHolderAdBinding
import com.duo.duo.airs.R
import com.google.gson.JsonObject
import com.quavemex.common.data.AdCommonVO
import com.quavemex.module.weather.holder.AdCommonViewHolder
import com.selnolix.adx.activity.MDialogActivity
import com.selnolix.adx.core.ad.listener.AdDownloadListener
import com.selnolix.adx.info.BSAdInfo
import com.selnolix.adx.info.ExtraTrackEventInfo
import com.selnolix.adx.server.AdServer
import com.selnolix.adx.web.MWebDownloadListener
import com.selnolix.adx.widget.ProgressButtom
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AdTesting
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** An app-download ad: click, the confirm dialog, the download with its notification, then the installer. */
@RunWith(RobolectricTestRunner::class)
class DownloadWorkerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Byte i holds i truncated to a byte, so the pattern repeats every 256 bytes and any misplaced
     * range changes the array compared at the end.
     */
    private val apk = ByteArray(300_000) { it.toByte() }

    private fun start(): AdServer {
        val server = AdTesting.init(app)
        val worker = DownloadWorker.getInstance()
        // The worker's private context is set by reflection to this test's application, so its
        // files and notifications go through the app built for this test.
        DownloadWorker::class.java.getDeclaredField("context").apply { isAccessible = true }.set(worker, app)
        // The worker's first message empties its queue: it runs before a test queues a download.
        shadowOf((DownloadWorker::class.java.getDeclaredField("handlerThread").apply { isAccessible = true }.get(worker) as HandlerThread).looper).idle()
        DownloadWorker.prepareSdkDownloadDirectory()
        // FileProvider keeps the folders of the process's first app; each test's app has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        return server
    }

    /**
     * Name and folder come from the worker. ad defaults to an empty BSAdInfo and may be null for
     * the no-ad-info case.
     */
    private fun info(url: String, ad: BSAdInfo? = BSAdInfo()) = DownloadInfo(url, DownloadWorker.getDownloadDirectory(), "天气小游戏", ad, null)

    private fun downloaded(info: DownloadInfo): File {
        DownloadWorker.getInstance().download(info.url, info)
        // Polls info.downloadFile, not the cacheFile that midDownload watches for partial bytes.
        AdTesting.waitFor("the downloaded file") { File(info.downloadFile).exists() }
        return File(info.downloadFile)
    }

    /** Serves [apk], chunked when asked (no content-length); stops after [stallAfter] bytes until [go] opens. */
    private fun apkServer(chunked: Boolean, stallAfter: Int = apk.size, go: CountDownLatch = CountDownLatch(0)) =
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                exchange.sendResponseHeaders(200, if (chunked) 0 else apk.size.toLong())
                exchange.responseBody.use {
                    it.write(apk, 0, stallAfter)
                    it.flush()
                    // With the default latch of count 0, await returns at once. A held latch waits
                    // for midDownload's countDown, or at most 30 seconds.
                    go.await(30, TimeUnit.SECONDS)
                    it.write(apk, stallAfter, apk.size - stallAfter)
                }
            }
            // Port 0 lets the system pick a free port, which url() reads back from address.port.
            start()
        }

    private fun HttpServer.url(name: String) = "http://127.0.0.1:${address.port}/$name"

    /** Downloads [name] from a server that stalls after its first bytes, runs [then] meanwhile, then lets the server end. */
    private fun midDownload(name: String, then: (DownloadInfo) -> Unit) {
        val go = CountDownLatch(1)
        // Holds after 100,000 of the 300,000 bytes, so the cache file has data but is unfinished
        // while then runs.
        val slow = apkServer(chunked = false, stallAfter = 100_000, go = go)
        try {
            val task = info(slow.url(name))
            DownloadWorker.getInstance().download(task.url, task)
            // A cacheFile longer than zero shows the worker is mid-download.
            AdTesting.waitFor("the first bytes") { File(task.cacheFile).length() > 0 }
            then(task)
        } finally {
            // Runs even when then fails an assertion, so the handler thread is released and the
            // server stops at once instead of waiting out 30 seconds.
            go.countDown()
            slow.stop(0)
        }
    }

    private fun notifications() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun clickConfirmDownloadThenInstall() {
        val server = start()
        // The ad's link points at this file on the ad stub, and ad_app_info gives the confirm
        // dialog its app name.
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
        // The holder inflates into a parent inside a resumed activity; binding the placement
        // fetches the served feed ad, which the next wait watches for.
        val holder = AdCommonViewHolder(CommHolderAdBinding.inflate(activity.layoutInflater, parent, true))
        holder.bindData(AdCommonVO("yixinnew_weather_life"))
        val row = holder.rootView.findViewById<ViewGroup>(R.id.ad_container)
        AdTesting.waitFor("the feed ad") { row.childCount > 0 }

        row.findViewById<ViewGroup>(R.id.ad_native_body).performClick()
        // Clicking a download ad opens the confirm activity rather than downloading at once.
        val confirm = shadowOf(app).nextStartedActivity
        assertEquals(MDialogActivity::class.java.name, confirm.component?.className)
        val dialog = Robolectric.buildActivity(MDialogActivity::class.java, confirm).setup().get()
        assertEquals("天气小游戏", dialog.findViewById<android.widget.TextView>(R.id.tv_app_name).text.toString())
        // Tapping the download area must start the download and close the confirm screen.
        dialog.findViewById<ViewGroup>(R.id.constr_ad_downdload).performClick()
        assertTrue(dialog.isFinishing)

        AdTesting.waitFor("the download start, success and install start hits") {
            // Each of the three hits must be exactly 1, so a repeated report keeps the wait from
            // passing.
            listOf(30, 31, 33).all { AdTesting.hits(server, "yixinnew_weather_life", it) == 1 }
        }
        var install: Intent? = null
        AdTesting.waitFor("the installer") {
            // nextStartedActivity pops the queue, so the first non-null intent is kept across
            // polls instead of being replaced by a later null.
            install = shadowOf(app).nextStartedActivity ?: install
            install != null
        }
        assertEquals("android.intent.action.INSTALL_PACKAGE", install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertTrue(notifications().any { it.extras.getString("android.text") == "下载已完成,点击安装" })
    }

    @Test
    fun installedAppOpensThroughItsLauncherNotAComponentItsLinkNames() {
        start()
        val game = "com.example.weathergame"
        val launcher = ComponentName(game, "$game.MainActivity")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = game
            applicationInfo = ApplicationInfo().apply { packageName = game }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val url = "http://127.0.0.1/weather-game.apk"
        DownloadWorker.getInstance().putDownLoadInfo(url, info(url, BSAdInfo().apply {
            package_name = game
            // The deep link names an activity inside this app, while the installed game has its
            // own launcher; the open notification must follow the launcher.
            deep_link = "intent:#Intent;component=${app.packageName}/com.selnolix.adx.activity.MWebViewActivity;end"
        }))
        // The download is registered under its URL and the game's package is set before the
        // package-added broadcast arrives.
        DownloadWorker.getInstance().setPkg(game)

        // The receiver is called directly with the package-added intent the system sends after an
        // install, its data a package: URI of the game.
        DownloadWorker.InstallSuccessReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", game, null)))
        AdTesting.waitFor("the open notification") { notifications().any { it.extras.getString("android.text") == "安装已完成，点击打开" } }
        val open = notifications().first { it.extras.getString("android.text") == "安装已完成，点击打开" }
        // savedIntent is the intent inside the notification's PendingIntent, and its component
        // must be the launcher, not the deep link's activity.
        assertEquals(launcher, shadowOf(open.contentIntent).savedIntent.component)
    }

    @Test
    fun chunkedReplyWithoutALengthDownloadsWhole() {
        start()
        val files = apkServer(chunked = true)
        try {
            // assertArrayEquals compares every byte, so a body cut short or reordered fails.
            assertArrayEquals(apk, downloaded(info(files.url("chunked.apk"))).readBytes())
        } finally {
            files.stop(0)
        }
    }

    @Test
    fun downloadWithoutAdInfoDownloadsWhole() {
        val server = start()
        server.file("no-ad-info.apk", apk)
        // A null ad info must still yield the whole file.
        assertArrayEquals(apk, downloaded(info(server.url("/files/no-ad-info.apk"), null)).readBytes())
    }

    @Test
    fun webPageDownloadTellsItsListenerWhenFinished() {
        val server = start()
        server.file("from-page.apk", apk)
        var finished = 0
        val listener = object : AdDownloadListener {
            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {}
            override fun onIdle() {}
            override fun onDownloadFinished() {
                finished++
            }
            override fun onDownloadFailed() {}
            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, appName: String?) {}
            override fun onInstalled(appName: String?) {}
        }
        // The web-page path gets empty user agent and disposition, the APK MIME type and the full
        // length. Only onDownloadFinished is counted, and the wait needs it exactly once.
        MWebDownloadListener(app, ExtraTrackEventInfo(null, null, null, null), listener)
            .onDownloadStart(server.url("/files/from-page.apk"), "", "", "application/vnd.android.package-archive", apk.size.toLong())
        AdTesting.waitFor("the finished download") { finished == 1 }
    }

    @Test
    fun newDownloadAfterAPauseKeepsItsBytes() {
        val server = start()
        server.file("after-pause.apk", apk)
        // cancel() is called during the held download; a later download of another URL must still
        // arrive whole, byte for byte.
        midDownload("paused.apk") { DownloadWorker.getInstance().cancel() }
        assertArrayEquals(apk, downloaded(info(server.url("/files/after-pause.apk"))).readBytes())
    }

    @Test
    fun closeTappedWithNoActivityShownDeletesTheTask() {
        start()
        midDownload("closed.apk") { task ->
            DownloadNotificationCancelReceiver().onReceive(app, Intent(app, DownloadNotificationCancelReceiver::class.java))
            assertNull(DownloadWorker.getInstance().findDownloadInfo(task.url))
            assertTrue(notifications().none { it.extras.getString("android.title") == "天气小游戏" })
        }
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun progressButtonWrapsToItsDefaultSizeInDp() {
        val button = ProgressButtom(app)
        // An AT_MOST of 2000 px leaves room, so the button measures to its own default. At xxhdpi,
        // density 3.0, 705x135 px is 235x45 dp.
        val wrap = MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST)
        button.measure(wrap, wrap)
        assertEquals(705, button.measuredWidth)
        assertEquals(135, button.measuredHeight)
    }
}
