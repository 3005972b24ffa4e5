/*
 * Simulates a JPush notification click and checks that getExtrasData reads the message JSON from
 * the started intent, with the ROM type at the top level and the extras nested under n_extras.
 */
package com.component.jiguang

import android.content.Intent
import android.net.Uri
import cn.jpush.android.api.JPushInterface
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JPushUtilsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pushClickExtrasReachTheSplash() {
        val extras = JSONObject().put("type", "4").put("msg_content", "今天空气质量优")
        JPushInterface.clickNotification(app, "天气", "今天空气质量优", extras, 2)
        val opened = shadowOf(app).nextStartedActivity

        val message = JSONObject(JPushUtils.getExtrasData(opened))
        assertEquals(2, message.getInt("rom_type"))
        assertEquals("4", message.getJSONObject("n_extras").getString("type"))
        assertEquals("今天空气质量优", message.getJSONObject("n_extras").getString("msg_content"))

        // a maker channel's click carries the message as the data URI, which wins over the extra
        val link = "weather://push?msg=1"
        // The clicked intent's extras are copied in as well, so the data URI is returned even
        // though the extra is present.
        assertEquals(link, JPushUtils.getExtrasData(Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtras(opened)))
        // A null intent gives an empty string instead of failing.
        assertEquals("", JPushUtils.getExtrasData(null))
    }
}
