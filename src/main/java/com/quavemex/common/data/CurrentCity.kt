/*
 * Keeps the shown city's name, area codes and located flag in memory, and reads latitude and
 * longitude from LocalPrefs.store, falling back to fixed coordinates when unset. The top-level
 * lat/lon properties and CurrentCity's latitude/longitude re-read the store on every access.
 */
package com.quavemex.common.data

import unnamed.LocalPrefs
import unnamed.VoiceSourceHolder

const val KEY_LAT = "key_lat"
const val KEY_LON = "key_lon"

fun getLat(): String {
    return LocalPrefs.store.getString(KEY_LAT, "31.27708571957761") ?: ""
}

fun getLon(): String {
    return LocalPrefs.store.getString(KEY_LON, "121.54285795969373") ?: ""
}

@get:JvmName("lat")
val lat: String
    get() = getLat()

@get:JvmName("lon")
val lon: String
    get() = getLon()

/**
 * The city the home tab shows now; the home tab sets it when a city page comes up and the
 * other screens read it.
 */
object CurrentCity {

    private var name = ""
    private var code = ""
    private var parentCode = ""
    private var located = false

    val cityName: String get() = name
    val areaCode: String get() = code
    val parentAreaCode: String get() = parentCode
    val isLocationCity: Boolean get() = located
    val latitude: String get() = getLat()
    val longitude: String get() = getLon()

    fun setCityName(cityName: String) {
        name = cityName
    }

    fun setAreaCode(areaCode: String) {
        code = areaCode
        // Passes the name held at this moment, so call setCityName first or the update carries the
        // previous city's name.
        VoiceSourceHolder.update(areaCode, name)
    }

    fun setLocationCity(locationCity: Boolean) {
        located = locationCity
    }

    fun setParentAreaCode(parentAreaCode: String) {
        parentCode = parentAreaCode
    }
}
