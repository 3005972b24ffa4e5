/*
 * Shows the location dialogs one at a time in a bare FragmentActivity. It records in chosen the
 * choice each dialog reports, or collects the value it posts. show commits a dialog under the tag
 * "dialog" and runs the pending transactions so its view exists before the test clicks in it.
 * setUp initialises LocalPrefs and grants both location permissions before any dialog is shown.
 */
package com.quavemex.module.weather.dialog

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.module.weather.home.LocationCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AttentionCityStore
import unnamed.LocalPrefs
import unnamed.LocationInfo
import unnamed.RetryListener

@RunWith(RobolectricTestRunner::class)
class LocationDialogsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * The activity is built when the test instance is created, before setUp runs.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val chosen = ArrayList<String>()

    @Before
    fun setUp() {
        LocalPrefs.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun show(dialog: DialogFragment): View {
        dialog.show(activity.supportFragmentManager, "dialog")
        // DialogFragment.show only queues the commit. Without executePendingTransactions the
        // dialog's view would not exist yet and requireView would throw.
        activity.supportFragmentManager.executePendingTransactions()
        return dialog.requireView()
    }

    /**
     * Each callback appends a short label, so the assertions show which choice was made and how
     * many times.
     */
    private val locationCallback = object : LocationCallback {
        override fun onSkipGpsService() { chosen.add("skip") }
        override fun onOpenGps() { chosen.add("gps") }
        override fun onCancelSearch() { chosen.add("search") }
    }

    @Test
    fun theFailureDialogsSearchChoiceLeavesForTheCitySearch() {
        val listener = object : RetryListener {
            override fun onClickCheckNetwork() { chosen.add("network") }
            override fun onClickSearchCity() { chosen.add("search") }
            override fun onClickRetry() { chosen.add("retry") }
        }
        // The search choice must report only onClickSearchCity and dismiss the dialog. The second
        // executePendingTransactions applies that dismissal before the tag lookup.
        show(LocationFailureDialog(listener)).findViewById<View>(R.id.location_dialog_search).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(listOf("search"), chosen)
        assertNull(activity.supportFragmentManager.findFragmentByTag("dialog"))
    }

    @Test
    fun theLocationDialogPostsTheFixOrOffersTheGpsSettings() {
        val posted = ArrayList<LocationInfo>()
        // observeForever records every LocationInfo posted on the locationInfo channel without a
        // lifecycle owner.
        LiveEventBus.get<LocationInfo>("locationInfo").observeForever { posted.add(it) }
        show(LocationDialog().setLocationCallback(locationCallback))
        // A simulated GPS fix at 31.22, 121.54 goes to the location listeners. After the main
        // looper is idled, the dialog must have posted it with the latitude unchanged.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.22; longitude = 121.54 })
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(31.22), posted.map { it.latitude })

        // With GPS turned off, a second dialog's primary button must call onOpenGps and nothing
        // else.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        show(LocationDialog().setLocationCallback(locationCallback)).findViewById<View>(R.id.location_dialog_primary).performClick()
        assertEquals(listOf("gps"), chosen)
    }

    @Test
    fun theSwitchDialogHandsOnTheFollowedCityPicked() {
        AttentionCityStore.saveCity(AttentionCityEntity(areaCode = "310115", cityName = "浦东新区"))
        AttentionCityStore.saveCity(AttentionCityEntity(areaCode = "110108", cityName = "海淀区"))
        val picked = ArrayList<String>()
        // The dialog passes the picked entity to its lambda. Position 1 is the second saved city,
        // so 110108 is expected.
        val list = show(Day45SwitchCityDialog { picked.add(it.areaCode) }).findViewById<RecyclerView>(R.id.rv_switch_city)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("110108"), picked)
    }
}
