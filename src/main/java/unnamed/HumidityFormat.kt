/*
 * The pattern "0" rounds half to even: 62.5 gives "62" and 63.5 gives "64".
 */
package unnamed

import java.text.DecimalFormat

/** Humidity in percent, as a whole number. */
object HumidityFormat {
    val formatter = DecimalFormat("0")
}
