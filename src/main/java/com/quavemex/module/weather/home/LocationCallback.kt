package com.quavemex.module.weather.home

/** The choices of LocationDialog. */
interface LocationCallback {
    /** GPS is off and the user goes on without it. */
    fun onSkipGpsService()

    /** GPS is off and the user opens the system location settings. */
    fun onOpenGps()

    /** The user gives up locating and picks a city by search. */
    fun onCancelSearch()
}
