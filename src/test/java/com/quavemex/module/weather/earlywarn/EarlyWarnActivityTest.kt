/*
 * Opens the warning pages in two ways: from a list of alerts with a start index, and from a pushed
 * link resolved through the route registry. pageText reads a view on the holder of the pager's
 * current page, after laying out the pager's inner RecyclerView so that holder exists. Each
 * started intent is taken from the shadow of the host or the application and built into a new
 * EarlyWarnActivity, because Robolectric starts no activity by itself.
 */
package com.quavemex.module.weather.earlywarn

import android.app.Activity
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.comm.res.R
import com.quavemex.common.data.Alert
import com.quavemex.common.data.getLat
import com.quavemex.common.data.getLon
import com.quavemex.weather.server.WeatherServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DeepLinkRouter
import unnamed.RouteRegistry
import unnamed.WarnRouteRegistrar
import unnamed.WeatherRepository
import unnamed.await
import unnamed.startWeatherServer

@RunWith(RobolectricTestRunner::class)
class EarlyWarnActivityTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = startWeatherServer()
    }

    @After
    fun tearDown() = server.stop()

    /** The text of a view on the page the activity shows now. */
    private fun Activity.pageText(id: Int): String {
        val pager = findViewById<ViewPager2>(R.id.mViewPager)
        // Child 0 of the ViewPager2 is taken as its inner RecyclerView, and the cast fails if it
        // is anything else.
        val list = pager.getChildAt(0) as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun anAlertOpensItsWarningPage() {
        val served = WeatherRepository().requestHomeWeather("310115", getLon(), getLat(), 0, "alert").await().data().alert!!
        // Index 1 lands on the appended alert only when the server gives a single alert for
        // 310115, which the check on the second page relies on.
        val alerts = served + Alert(title = "second", description = "the second warning")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        EarlyWarnActivity.start(host, alerts, index = 0)
        val page = Robolectric.buildActivity(EarlyWarnActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(served[0].title, page.pageText(R.id.tv_warn_title))
        // The level line joins the alert's type and level and ends with 预警.
        assertEquals("${served[0].type}${served[0].level}预警", page.pageText(R.id.tv_warn_level))
        assertEquals(served[0].description, page.pageText(R.id.tv_warn_content))

        EarlyWarnActivity.start(host, alerts, index = 1)
        val second = Robolectric.buildActivity(EarlyWarnActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("the second warning", second.pageText(R.id.tv_warn_content))
    }

    @Test
    fun theWarnLinkOfAPushOpensTheWarningPage() {
        val app = RuntimeEnvironment.getApplication()
        // The route is registered before the link is resolved. execute starts the activity through
        // the application, so the intent is read from the application's shadow.
        WarnRouteRegistrar.registerWarnRoute()
        RouteRegistry.resolve(app, Uri.parse(DeepLinkRouter.buildLink("暴雨橙色预警")))!!.execute()
        val page = Robolectric.buildActivity(EarlyWarnActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The text built into the link becomes the warning content.
        assertEquals("暴雨橙色预警", page.pageText(R.id.tv_warn_content))
    }
}
