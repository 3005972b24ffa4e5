/*
 * Turns the ad config result code into the global ad switch: codes 0 and -1 enable ads, and any
 * other code disables them.
 */
package com.quavemex.weather

import com.selnolix.componentbase.http.callback.ConfigListener
import unnamed.AdSwitch
import unnamed.AppLogger

class AdConfigListener : ConfigListener {
    override fun result(code: Int) {
        AppLogger.e("ztx", "ad code $code")
        val enabled = code == 0 || code == -1
        AdSwitch.setEnabled(enabled)
    }
}
