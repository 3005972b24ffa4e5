/*
 * Every operation reads the whole list from the JSON string, changes it and writes it all back
 * under the object's lock, so two calls in one process do not lose each other's change.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.quavemex.common.data.AttentionCityEntity

/**
 * The followed cities, kept in order as JSON in [LocalPrefs]. The location city, when there is one,
 * is first; a new location replaces it in place under the same city_id (its page's id).
 */
object AttentionCityStore {

    private const val KEY_CITIES = "attention_cities"

    @Synchronized
    fun queryCities(): List<AttentionCityEntity> {
        val json = LocalPrefs.getString(KEY_CITIES, "")
        // Nothing saved yet gives an empty list without calling Gson.
        if (json.isEmpty()) return emptyList()
        return JsonHelper.GSON.fromJson(json, object : TypeToken<List<AttentionCityEntity>>() {}.type)
    }

    /**
     * Saves [city] and returns it with its city_id: the location city takes the old location city's
     * place, a followed city already held (same area code) stays as it is, another one is added last.
     */
    @Synchronized
    fun saveCity(city: AttentionCityEntity): AttentionCityEntity {
        val cities = queryCities().toMutableList()
        val index = if (city.isLocationCity) cities.indexOfFirst { it.isLocationCity }
        else cities.indexOfFirst { !it.isLocationCity && it.areaCode == city.areaCode }
        // A followed city already held is returned as stored; the argument is not saved and its
        // city_id is left unchanged.
        if (index >= 0 && !city.isLocationCity) return cities[index]
        if (index >= 0) {
            city.city_id = cities[index].city_id
            cities[index] = city
        } else {
            // A new id is one more than the largest held: ids 1 and 3 give 4, and an empty list
            // gives 1. After the city with the largest id is deleted, that id can be given out
            // again.
            city.city_id = (cities.maxOfOrNull { it.city_id } ?: 0L) + 1
            if (city.isLocationCity) cities.add(0, city) else cities.add(city)
        }
        store(cities)
        return city
    }

    /** Deleting the location city also stops the start from locating again ("delLocationCity"). */
    @Synchronized
    fun deleteCity(city: AttentionCityEntity) {
        if (city.isLocationCity) LocalPrefs.putBoolean("delLocationCity", true)
        store(queryCities().filter { it.city_id != city.city_id })
    }

    private fun store(cities: List<AttentionCityEntity>) {
        LocalPrefs.putString(KEY_CITIES, JsonHelper.GSON.toJson(cities))
    }
}
