package com.quavemex.common.data

import unnamed.LocalPrefs

const val KEY_LAT = "key_lat"
const val KEY_LON = "key_lon"

/**
 * Falls back to a fixed default latitude when none is saved, and never returns null.
 */
fun getLat(): String {
    return LocalPrefs.store.getString(KEY_LAT, "31.27708571957761") ?: ""
}

fun getLon(): String {
    return LocalPrefs.store.getString(KEY_LON, "121.54285795969373") ?: ""
}
