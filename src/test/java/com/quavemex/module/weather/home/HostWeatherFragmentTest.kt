/*
 * Exercises HostWeatherFragment end to end against a local weather server. Cities are saved to
 * AttentionCityStore first, then HostActivity is opened through HostTesting and the per-city
 * WeatherFragment pages are inspected. A page is found by the tag "f" plus its city_id and counts
 * as loaded once its uiDataStore says so. Cards are picked by adapter view type after the list
 * gets a tall layout. Tests cover paging, card contents compared with a direct repository request,
 * the offline cache tip, feedback, the voice button, relocating on pull and the location and GPS
 * tips.
 */
package com.quavemex.module.weather.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.comm.res.R
import com.comm.res.widget.TabSwitchView
import com.component.voice.player.VoicePlayer
import com.google.gson.JsonParser
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.module.weather.voice.VoicePlayFragment
import com.quavemex.weather.HostActivity
import com.quavemex.weather.server.WeatherServer
import com.zhpan.bannerview.BannerViewPager
import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import unnamed.AdTesting
import unnamed.AttentionCityStore
import unnamed.ConfigHolder
import unnamed.HostTesting
import unnamed.VoiceSourceHolder
import unnamed.WeatherRepository
import unnamed.await
import unnamed.decodeServedAudio
import unnamed.startWeatherServer
import unnamed.waitUntil

@RunWith(RobolectricTestRunner::class)
class HostWeatherFragmentTest {
    private lateinit var server: WeatherServer
    private lateinit var activity: HostActivity
    private lateinit var host: HostWeatherFragment

    @Before
    fun setUp() {
        server = startWeatherServer()
        // Loaded before any activity opens, so these switch values are in place when the home tab
        // is created.
        ConfigHolder.load(JsonParser.parseString("""{"switch":{"news_home":true,"typhoon":true}}""").asJsonObject)
        AdTesting.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // Activities are closed and playback stopped first, and the voice source is cleared so one
        // test's audio cannot carry into the next.
        HostTesting.closeAll()
        VoicePlayer.stopPlay()
        VoiceSourceHolder.liveData.value = null
        server.stop()
    }

    /**
     * Opens HostActivity and takes its current tab as the home fragment. Calling it again, as the
     * offline test does, replaces both fields with the new activity's.
     */
    private fun showHome() {
        activity = HostTesting.open()
        host = HostTesting.tab(activity) as HostWeatherFragment
    }

    private fun title() = host.requireView().findViewById<TextView>(R.id.tv_city_name).text.toString()

    /**
     * ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, here the city's
     * city_id. The cast throws if that page hasn't been created yet.
     */
    private fun page(city: AttentionCityEntity) = host.childFragmentManager.findFragmentByTag("f" + city.city_id) as WeatherFragment

    /**
     * Unlike page, a missing page yields false rather than throwing, so this can be polled while
     * pages are still being built.
     */
    private fun loaded(city: AttentionCityEntity) = (host.childFragmentManager.findFragmentByTag("f" + city.city_id) as? WeatherFragment)?.uiDataStore?.isLoaded() == true

    /**
     * Measures and lays the list out at 1080 by 40000 pixels so every card gets a view holder. At
     * a screen-sized height, cards below the fold would have no holder to find.
     */
    private fun cards(city: AttentionCityEntity): RecyclerView {
        val list = page(city).requireView().findViewById<RecyclerView>(R.id.parent_recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 40000)
        return list
    }

    /**
     * Returns the itemView of the first position whose view type equals type. It throws if no item
     * has that type or its holder isn't laid out. The tests treat types 0 to 6 as the card order,
     * such as 0 real-time, 1 minute rain, 2 hourly and 3 the 45-day card.
     */
    private fun RecyclerView.card(type: Int): View =
        (0 until adapter!!.itemCount).first { adapter!!.getItemViewType(it) == type }.let { findViewHolderForAdapterPosition(it)!!.itemView }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.count(id: Int) = findViewById<RecyclerView>(id).adapter!!.itemCount

    /**
     * Saves a followed city with a fixed street and returns the saved entity, whose city_id the
     * page lookups use. located marks it as the location city, which the voice, feedback and
     * relocation tests set.
     */
    private fun follow(areaCode: String, name: String, located: Boolean = false) =
        AttentionCityStore.saveCity(AttentionCityEntity(areaCode = areaCode, cityName = name, street = "张江镇", isLocationCity = located))

    @Test
    fun followedCitiesArePagesUnderTheirTitle() {
        follow("310115", "浦东新区")
        val haidian = follow("110108", "海淀区")
        showHome()
        val pager = host.requireView().findViewById<ViewPager2>(R.id.view_pager)
        // The first saved city must be page 0, so the title has to read its name before the pager
        // moves.
        waitUntil("the two pages") { pager.adapter?.itemCount == 2 && title() == "浦东新区" }
        // Jumping without smooth scroll moves straight to the second city, whose title and load
        // are then awaited.
        pager.setCurrentItem(1, false)
        waitUntil("the second city's page") { title() == "海淀区" && loaded(haidian) }
    }

    @Test
    fun cardsShowTheServersWeatherAndTheLifeIndexOpensItsDialog() {
        val city = follow("310115", "浦东新区", located = true)
        // The same fields the page asks for are fetched directly, giving the expected values to
        // compare card by card.
        val home = WeatherRepository().requestHomeWeather("310115", "0", "0", 1, "realTime,alert,minutes_rain,d45_weather").await().data()
        showHome()
        waitUntil("the cards") { loaded(city) }
        val list = cards(city)
        list.card(0).let {
            // The temperature is shown truncated to an integer, so a served 23.8 must read 23.
            assertEquals("${home.realTime!!.temp.toInt()}", it.text(R.id.tv_realtime_temp))
            // One alert view is expected per served alert.
            assertEquals(home.alert!!.size, it.findViewById<android.view.ViewGroup>(R.id.alert_root_view).childCount)
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.feed_back).visibility)
        }
        assertEquals(home.minutesRainEntity!!.description, list.card(1).text(R.id.tv_rain_desc))
        assertEquals(24, list.card(2).count(R.id.hour_chart_recycler_view))
        list.card(3).let { days ->
            assertEquals(home.d45Weather!!.size, days.count(R.id.weather_d45_type_tendency))
            // Selecting the second tab switches the 45-day card to its list. The banner holds five
            // days per page, rounded up, so 45 days give (45 + 4) / 5 = 9 pages.
            days.findViewById<TabSwitchView>(R.id.switch_view).select(1, true)
            assertEquals(View.VISIBLE, days.findViewById<View>(R.id.weather_d45_type_list).visibility)
            assertEquals((home.d45Weather!!.size + 4) / 5, days.findViewById<BannerViewPager<*>>(R.id.banner_view_pager).adapter.itemCount)
        }
        assertTrue(list.card(5).text(R.id.temperature_trend_desc).startsWith("未来"))
        list.card(6).findViewById<RecyclerView>(R.id.living_index_recycler).let { lives ->
            assertEquals(6, lives.adapter!!.itemCount)
            // The nested life-index list gets its own measure and layout so its first item has a
            // holder to click.
            lives.measure(0, 0)
            lives.layout(0, 0, 1080, 2000)
            lives.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.life_index_root).performClick()
        }
        // The dialog goes to the activity's fragment manager, not the host's child manager, under
        // the tag life_index_item.
        waitUntil("the life index dialog") { activity.supportFragmentManager.findFragmentByTag("life_index_item") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("life_index_item") as DialogFragment
        assertEquals("建议着厚外套加毛衣等服装。", dialog.requireView().text(R.id.tv_life_index_details))
        // News arrives after the other cards, so it is awaited last. cards runs on each poll so
        // the freshly bound news card is laid out.
        waitUntil("the news") { cards(city).card(4).count(R.id.news_recycler_view) > 0 }
    }

    @Test
    fun offlineWithinThirtySecondsThePageShowsTheCacheWithTheNetworkTip() {
        val city = follow("310115", "浦东新区")
        showHome()
        waitUntil("the first load") { loaded(city) }
        // The server is stopped and the shadowed ConnectivityManager reports no capabilities and
        // no active network. A second HostActivity then opens within thirty seconds of the first
        // load.
        server.stop()
        val network = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        network.setNetworkCapabilities(activity.getSystemService(ConnectivityManager::class.java).activeNetwork, null)
        network.setActiveNetworkInfo(null)
        showHome()
        waitUntil("the cached page") { loaded(city) }
        // More than five cards means the cached page is shown rather than an empty one.
        assertTrue(cards(city).adapter!!.itemCount > 5)
        // The tip container tv_tip must carry the offline-cache string in its inner tvTip.
        assertEquals(activity.getString(R.string.comm_tips_unnetwork_cache), host.requireView().findViewById<View>(R.id.tv_tip).findViewById<TextView>(R.id.tvTip).text.toString())
    }

    @Test
    fun feedbackFromTheDialogReachesTheServer() {
        val city = follow("310115", "浦东新区", located = true)
        showHome()
        waitUntil("the cards") { loaded(city) }
        cards(city).card(0).findViewById<View>(R.id.feed_back).performClick()
        waitUntil("the feedback dialog") { activity.supportFragmentManager.findFragmentByTag("weather_feed_back") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("weather_feed_back") as DialogFragment).requireView()
        (dialog.findViewById<android.view.ViewGroup>(R.id.feedback_grid).getChildAt(3)).performClick()
        dialog.findViewById<View>(R.id.tv_feedback_submit).performClick()
        // The success toast is awaited before the server's record is read, so the submission has
        // finished.
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "提交成功" }
        val sent = server.feedback().single()
        assertEquals("雨", sent.get("desc").asString)
        assertEquals("浦东新区", sent.get("cityName").asString)
    }

    @Test
    fun voiceButtonOpensTheVoiceTabPlayingTheCity() {
        // Registers this city's served audio before the page exists, so the voice played from the
        // card can start.
        decodeServedAudio(server.url() + "/weatapi/voice/110108.wav")
        val city = follow("110108", "海淀区", located = true)
        showHome()
        waitUntil("the cards") { loaded(city) }
        cards(city).card(0).findViewById<View>(R.id.iv_voice_play).performClick()
        // The click must both switch the host to VoicePlayFragment and start playback.
        waitUntil("the voice tab playing") { HostTesting.tab(activity) is VoicePlayFragment && VoicePlayer.isPlaying() }
    }

    @Test
    fun pullingTheLocationCityLocatesAnewAndWithLocationOffShowsTheGpsTip() {
        val city = follow("310115", "浦东新区", located = true)
        // Both location permissions are granted at the application level before opening, so the
        // pull can locate without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        showHome()
        waitUntil("the page") { loaded(city) }
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val pull = page(city).requireView().findViewById<SmartRefreshLayout>(R.id.pull_refresh)
        pull.autoRefresh()
        // The ad SDK asks the device for a fix too: the fix goes on until the page's own request has it.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.96; longitude = 116.30 }
        // The title is matched by prefix against the district the test expects these coordinates
        // to resolve to.
        waitUntil("the located city") { shadowOf(manager).simulateLocation(fix).let { title().startsWith("海淀区") } }
        // Relocating must replace the followed location city rather than add one. The store holds
        // only the new district, still flagged as the location city.
        assertEquals(listOf("海淀区" to true), AttentionCityStore.queryCities().map { it.cityName to it.isLocationCity })

        val tip = host.requireView().findViewById<android.view.ViewGroup>(R.id.tv_tip)
        val gps = activity.getString(R.string.comm_tips_gps)
        val tipText = { tip.findViewById<TextView>(R.id.tvTip).text.toString() }
        // The GPS tip must be absent while the providers are on, so the later check shows it
        // follows turning them off.
        assertTrue(tipText() != gps)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // The first refresh is finished and allowed to return to None, so the second autoRefresh
        // starts from an idle layout.
        pull.finishRefresh()
        waitUntil("the refresh's end") { pull.state == RefreshState.None }
        pull.autoRefresh()
        waitUntil("the GPS tip") { tip.visibility == View.VISIBLE && tipText() == gps }
    }

    @Test
    fun theLocationTipAsksForPermissionOrGpsAndTheTipsAreCheckedAgainOnReturn() {
        follow("310115", "浦东新区")
        // With the server stopped and both providers off, the network still reports internet
        // capability. Under these conditions the test expects the location tip.
        server.stop()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        showHome()
        // The controller lets the test pause and resume the activity, standing for a return from
        // settings or from the permission prompt.
        val controller = HostTesting.controller(activity)
        val tip = host.requireView().findViewById<android.view.ViewGroup>(R.id.tv_tip)
        val tipText = { tip.findViewById<TextView>(R.id.tvTip).text.toString() }
        val location = activity.getString(R.string.comm_tips_location)
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        waitUntil("the location tip") { tipText() == location }
        // Granted meanwhile, the tip offers the GPS settings; back from them, the unloaded page locates again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        tip.performClick()
        host.childFragmentManager.executePendingTransactions()
        (host.childFragmentManager.findFragmentByTag("location") as DialogFragment).requireView().findViewById<View>(R.id.location_dialog_primary).performClick()
        host.childFragmentManager.executePendingTransactions()
        // The location dialog's primary button must open the system location settings.
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        controller.pause().resume()
        host.childFragmentManager.executePendingTransactions()
        // After the resume the dialog tagged location must be present again.
        assertTrue(host.childFragmentManager.findFragmentByTag("location") != null)

        // Without the permission the tip asks for it; back from the request the tips are checked again.
        (host.childFragmentManager.findFragmentByTag("location") as DialogFragment).dismiss()
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*permissions)
        controller.pause().resume()
        // Resuming without the permission keeps the location text on the tip.
        assertEquals(location, tipText())
        // Clicking the tip asks for the permission. With it granted between resumes and the
        // providers still off, the tip must switch to the GPS text.
        tip.performClick()
        controller.pause().resume()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        controller.pause().resume()
        assertEquals(activity.getString(R.string.comm_tips_gps), tipText())
    }
}
