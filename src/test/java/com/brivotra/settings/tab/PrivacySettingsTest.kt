/*
 * Robolectric tests for the privacy screen opened from About. Its rows show the permission status,
 * send the user to the system app details page and open the privacy policy in a WebView. When a
 * location request is denied, a dialog explains why the permission is needed. The first test keeps
 * the weather server up for the whole flow.
 */
package com.brivotra.settings.tab

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.comm.res.R
import com.component.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppLinks
import unnamed.startWeatherServer

@RunWith(RobolectricTestRunner::class)
class PrivacySettingsTest {

    @Test
    fun aboutOpensThePrivacySettingsWhoseRowsAndPolicyLinksWork() {
        val server = startWeatherServer()
        try {
            val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
            about.findViewById<View>(R.id.mAboutPrivacy).performClick()
            val opened = shadowOf(about).nextStartedActivity
            assertEquals(OtherSettingActivity::class.java.name, opened.component!!.className)

            // Location is granted before the privacy screen is built, so row 2 reads as on while
            // row 1 still asks to be set.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
            // The intent that About started is passed in, so the screen is built exactly as it
            // would be when opened from About.
            val privacy = Robolectric.buildActivity(OtherSettingActivity::class.java, opened).setup().get()
            // Reads the value label inside the row with the given view id.
            fun status(rowId: Int) = privacy.findViewById<View>(rowId).findViewById<TextView>(R.id.mWidgetRowValueLabel).text.toString()
            assertEquals("去设置", status(1))
            assertEquals("已开启", status(2))

            // With location already granted, its row opens the system app details page instead of
            // asking for the permission.
            privacy.findViewById<View>(2).performClick()
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(privacy).nextStartedActivity.action)

            privacy.findViewById<View>(4).performClick()
            // The started intent is replayed into a real WebViewActivity so the URL it loaded can
            // be read.
            val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(privacy).nextStartedActivity).setup().get()
            val webView = page.findViewById<WebView>(com.component.webview.R.id.mWebView)
            assertEquals(AppLinks.privacyPolicyUrl(), shadowOf(webView).lastLoadedUrl)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aDeniedLocationRequestExplainsTheLocationPermission() {
        val privacy = Robolectric.buildActivity(OtherSettingActivity::class.java).setup().get()
        // Here location is not granted, so the same row issues a permission request, which is then
        // answered as denied.
        privacy.findViewById<View>(2).performClick()
        val request = shadowOf(privacy).lastRequestedPermission
        privacy.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The dialog must use the location-specific explanation text.
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(com.comm.regular.R.id.regular_dialog_content)
        assertEquals(privacy.getString(R.string.dialog_permission_keep_location_content), content.text.toString())
    }
}
