/*
 * Small stateless helpers: a GPS-enabled check, a launcher for the system date settings and a
 * tolerant coordinate parser.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

object LocationUtil {

    /** True when the device's GPS provider is switched on. */
    fun isGpsEnabled(context: Context?): Boolean {
        // A null context or a missing LocationManager gives false. Only the GPS provider is
        // checked, so a device with network location alone still reports false.
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}

object SettingsLauncher {

    /** Opens the system date and time settings (the home tip shown when the clock is wrong). */
    fun openDateSettings(activity: Activity?) {
        activity?.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
    }
}

/**
 * parse trims first, so " 31.2 " gives 31.2. Null, blank or non-numeric text such as "abc" gives
 * 0.0.
 */
object CoordinateParser {

    /** A latitude or longitude saved as text; 0.0 when there is none. */
    fun parse(value: String?): Double = value?.trim()?.toDoubleOrNull() ?: 0.0
}
