/*
 * Saves and deletes cities in AttentionCityStore on fresh LocalPrefs, which also hold the flag for
 * a deleted location city.
 */
package unnamed

import com.quavemex.common.data.AttentionCityEntity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AttentionCityStoreTest {
    @Before
    fun setUp() = LocalPrefs.init(RuntimeEnvironment.getApplication())

    @Test
    fun theLocatedCityIsReplacedInPlaceAFollowedCityKeptOnceAndItsDeletionRemembered() {
        val pudong = AttentionCityStore.saveCity(AttentionCityEntity(areaCode = "310115", cityName = "浦东新区"))
        // Saving the same area code again keeps a single entry.
        AttentionCityStore.saveCity(AttentionCityEntity(areaCode = "310115", cityName = "浦东新区"))
        val located = AttentionCityStore.saveCity(AttentionCityEntity(areaCode = "110108", cityName = "海淀区", isLocationCity = true))
        // A second location city takes the first one's city_id and replaces it in place; the
        // location city is listed before followed ones.
        val relocated = AttentionCityStore.saveCity(AttentionCityEntity(areaCode = "110105", cityName = "朝阳区", isLocationCity = true))
        assertEquals(located.city_id, relocated.city_id)
        assertEquals(listOf("110105", "310115"), AttentionCityStore.queryCities().map { it.areaCode })

        AttentionCityStore.deleteCity(pudong)
        assertEquals(listOf("朝阳区"), AttentionCityStore.queryCities().map { it.cityName })
        // Deleting a followed city leaves the flag unset; only deleting the location city sets it.
        assertEquals(false, LocalPrefs.getBoolean("delLocationCity", false))
        AttentionCityStore.deleteCity(relocated)
        assertEquals(true, LocalPrefs.getBoolean("delLocationCity", false))
    }
}
