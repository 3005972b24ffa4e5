/*
 * Drives HostActivity's home tab through its first-start path under Robolectric, against a weather
 * server started in setUp. Each test builds a fresh activity and finds its HostWeatherFragment,
 * then answers the permission request the activity made while starting. A denial must open
 * CitySearchActivity. A grant must show the location dialog, post the simulated fix on the
 * locationInfo bus, save the matching city as the location city and load its page. The failure
 * test checks that the dialog's primary button closes it and issues a new request. tearDown
 * destroys the activity before stopping the server.
 */
package com.quavemex.module.weather.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.comm.res.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.common.data.getLat
import com.quavemex.module.weather.city.CitySearchActivity
import com.quavemex.module.weather.dialog.LocationDialog
import com.quavemex.module.weather.dialog.LocationFailureDialog
import com.quavemex.weather.HostActivity
import com.quavemex.weather.server.WeatherServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import unnamed.AttentionCityStore
import unnamed.LocationInfo
import unnamed.startWeatherServer
import unnamed.waitUntil

/** HostActivity's home tab at the first start, with no city: the location permission asked, then the city located and saved, or searched; the location-failure dialog's retry. */
@RunWith(RobolectricTestRunner::class)
class HomeFirstStartTest {
    private lateinit var server: WeatherServer
    private lateinit var controller: ActivityController<HostActivity>
    private lateinit var activity: HostActivity
    private lateinit var host: HostWeatherFragment

    @Before
    fun setUp() {
        server = startWeatherServer()
        // A first start is a new process: no city page has loaded yet (another test's may have).
        HostWeatherFragment::class.java.getDeclaredField("cityLoaded").apply { isAccessible = true }.setBoolean(null, false)
        controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        activity = controller.get()
        // The looper is idled first so the activity's fragments are attached before the home
        // fragment is looked up.
        ShadowLooper.idleMainLooper()
        host = activity.supportFragmentManager.fragments.first { it is HostWeatherFragment } as HostWeatherFragment
    }

    @After
    fun tearDown() {
        controller.destroy()
        server.stop()
    }

    /**
     * Replies to the activity's most recent shadowed permission request, giving the same result to
     * every permission in it. Tests must call it only after the activity has asked.
     */
    private fun answerPermission(result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }

    @Test
    fun aRefusedPermissionOpensTheCitySearch() {
        answerPermission(PackageManager.PERMISSION_DENIED)
        assertEquals(CitySearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aGrantedPermissionLocatesAndSavesTheLocatedCity() {
        // Both bus channels are observed before the grant, so events posted during locating are
        // collected rather than missed.
        val posted = ArrayList<LocationInfo>()
        LiveEventBus.get<LocationInfo>("locationInfo").observeForever { posted.add(it) }
        val cities = ArrayList<AttentionCityEntity>()
        LiveEventBus.get<AttentionCityEntity>("attentionCityInfo").observeForever { cities.add(it) }
        // The application-level grant comes before the callback, so any permission check made
        // after it sees the permissions granted, not just the callback's result array.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        answerPermission(PackageManager.PERMISSION_GRANTED)
        ShadowLooper.idleMainLooper()
        assertTrue(host.childFragmentManager.findFragmentByTag("location") is LocationDialog)
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The fix goes to the shadowed LocationManager. Idling the looper afterwards lets the
        // location listener run before the collected posts are read.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.96; longitude = 116.30 })
        ShadowLooper.idleMainLooper()
        // Exactly one locationInfo post carrying the simulated latitude is expected; a duplicate
        // post fails here.
        assertEquals(listOf(39.96), posted.map { it.latitude })
        // Saving the city is asynchronous, so the test waits for the attentionCityInfo event
        // before reading the store. The store must then hold just one city, flagged as the
        // location city.
        waitUntil("the located city") { cities.isNotEmpty() }
        assertEquals(listOf("海淀区" to true), AttentionCityStore.queryCities().map { it.cityName to it.isLocationCity })
        assertEquals("110108", cities.single().areaCode)
        // getLat returns the saved latitude as text, so the 39.96 from the fix is compared as the
        // string "39.96".
        assertEquals("39.96", getLat())
        // The home tab shows the located city.
        val title = host.requireView().findViewById<android.widget.TextView>(com.comm.res.R.id.tv_city_name)
        waitUntil("the located city's page") { title.text.contains("海淀区") }
    }

    @Test
    fun theLocationFailureDialogsRetryAsksForLocationAgain() {
        // Kept so the retry can be shown to produce a different request from the startup one.
        val refused = shadowOf(activity).lastRequestedPermission
        answerPermission(PackageManager.PERMISSION_DENIED)
        // The failure dialog is shown directly. executePendingTransactions commits it so
        // findFragmentByTag can see it at once.
        host.showLocationFailure()
        host.childFragmentManager.executePendingTransactions()
        val dialog = host.childFragmentManager.findFragmentByTag("locationFailure") as LocationFailureDialog
        dialog.requireView().findViewById<View>(R.id.location_dialog_primary).performClick()
        ShadowLooper.idleMainLooper()
        // After the primary click the dialog must be gone, and a fresh permission request must
        // have replaced the startup one.
        assertTrue(!dialog.isAdded)
        assertNotSame(refused, shadowOf(activity).lastRequestedPermission)
    }
}
