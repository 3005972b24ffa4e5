/*
 * Passes the channel to Umeng's UMConfigure, first through preInit and later through init, which
 * also marks the device as a phone.
 */
package com.component.umeng

import android.app.Application
import com.umeng.commonsdk.UMConfigure

/** Umeng: pre-init before consent, init after it; the app key is the manifest's (null here). */
object UmUtils {

    fun preInit(app: Application, channel: String) = UMConfigure.preInit(app, null, channel)

    fun init(app: Application, channel: String) =
        UMConfigure.init(app, null, channel, UMConfigure.DEVICE_TYPE_PHONE, null)
}
