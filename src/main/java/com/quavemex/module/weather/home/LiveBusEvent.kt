package com.quavemex.module.weather.home

/** LiveEventBus keys of the home tab. */
object LiveBusEvent {
    /** An area code to search the weather of; "" when the user skipped locating. */
    const val SEARCH_AREA_CODE = "searchAreaCode"
}
