/*
 * Checks the location-off path. LocationHelper is expected to hand back a failed LocationInfo, and
 * getAreaCode, given that result, must neither call its callback nor save a followed city.
 */
package com.quavemex.weather.vm

import android.content.Context
import android.location.LocationManager
import com.quavemex.common.data.AttentionCityEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AttentionCityStore
import unnamed.LocalPrefs
import unnamed.LocationHelper
import unnamed.LocationInfo

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    @Test
    fun withLocationOffTheHelperReportsAFailureThatGetAreaCodeIgnores() {
        val app = RuntimeEnvironment.getApplication()
        LocalPrefs.init(app)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        var result: LocationInfo? = null
        // The callback must run before start() returns, or result!! below throws
        // NullPointerException.
        LocationHelper.create(app).request { result = it }.start()
        MainViewModel().getAreaCode(result!!, true) { throw AssertionError("no city without a fix") }
        assertEquals(false, result!!.isSuccess)
        assertEquals(emptyList<AttentionCityEntity>(), AttentionCityStore.queryCities())
    }
}
