/*
 * Formats a server wind level for display.
 */
package com.quavemex.common.data.wind

/**
 * Wind text for a Beaufort level as the server sends it ("3", "3.0" or "3.8" give "3级"); every
 * wind value the screens pass here (wind.level, windSpeed) is such a level.
 */
object WindUtils {

    fun getWindLevel(level: String?): String {
        // Null or non-numeric text gives "--" instead of throwing.
        val number = level?.toDoubleOrNull() ?: return "--"
        return "${number.toInt()}级"
    }
}
