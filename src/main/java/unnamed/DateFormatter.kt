/*
 * Gives a moment's local calendar day as yyyy-MM-dd text; getDate returns the same as formatDate.
 */
package unnamed

import java.util.Date

/** The day stamp ("yyyy-MM-dd") of a moment. */
object DateFormatter {

    fun formatDate(millis: Long): String = DateFormatUtil.format("yyyy-MM-dd", Date(millis))

    fun getDate(millis: Long): String = formatDate(millis)
}
