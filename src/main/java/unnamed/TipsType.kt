/*
 * A closed set of four tip causes (network, location, GPS and time), each a plain constant with no
 * data.
 */
package unnamed

/** Why the home title bar shows a tip (TipsView). */
enum class TipsType {
    NET_WORK_ERROR,
    LOCATION_ERROR,
    GPS_ERROR,
    TIME_ERROR
}
