/*
 * A switch is on only when its key maps to true; a missing key counts as off.
 */
package com.quavemex.common.data.biz

/** Reads the config's feature switches (the "switch" part: name -> on). */
object SwitchConfig {
    fun isSwitchNewsHome(switch: Map<String, Boolean>): Boolean = switch["news_home"] == true

    fun isSwitchTyphoon(switch: Map<String, Boolean>): Boolean = switch["typhoon"] == true
}
