/*
 * A single-method callback; as a fun interface it accepts Kotlin lambdas such as LocationHelper's.
 */
package unnamed

/**
 * Receives a location fix from [LocationClient]; the ad SDK listens through a proxy and reads the
 * fix's text form.
 */
fun interface LocationListener {
    fun onLocationChanged(location: LocationInfo?)
}
