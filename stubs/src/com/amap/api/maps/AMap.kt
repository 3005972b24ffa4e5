// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, a renderer that needs native GL and a
// device): the members the typhoon page calls. It draws nothing; the map keeps what is added to it
// (markers, polylines, circles), its camera and its my-location source, so a run can read them back.
package com.amap.api.maps

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** The map's view; [map] is its one map. */
class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val map: AMap = AMap()

    /**
     * onCreate, onResume, onPause and onSaveInstanceState have empty bodies here, whereas AMap's
     * MapView needs them to run its rendering; onDestroy here only empties the overlay lists.
     */
    fun onCreate(savedInstanceState: Bundle?) {}

    fun onResume() {}

    fun onPause() {}

    fun onSaveInstanceState(outState: Bundle) {}

    fun onDestroy() = map.clear()
}

class AMap {
    val markers: MutableList<Marker> = ArrayList()
    val polylines: MutableList<Polyline> = ArrayList()
    val circles: MutableList<Circle> = ArrayList()
    val uiSettings = UiSettings()
    var cameraPosition = CameraPosition(LatLng(39.90923, 116.397428), 10f)
        private set
    private var trafficEnabled = false
    private var myLocationStyle: MyLocationStyle? = null
    /** Where the location source last put the user, once it is active. */
    var myLocation: Location? = null
        private set
    private var locationSource: LocationSource? = null
    private var cameraListener: OnCameraChangeListener? = null
    var markerClickListener: OnMarkerClickListener? = null
        private set
    var mapClickListener: OnMapClickListener? = null
        private set

    /** Turning it on activates the location source, which then reports the user's position. */
    var isMyLocationEnabled = false
        set(enabled) {
            field = enabled
            if (enabled) locationSource?.activate { myLocation = it } else locationSource?.deactivate()
        }

    fun setTrafficEnabled(enabled: Boolean) {
        trafficEnabled = enabled
    }

    fun setLocationSource(source: LocationSource?) {
        locationSource = source
    }

    fun setMyLocationStyle(style: MyLocationStyle) {
        myLocationStyle = style
    }

    fun setOnCameraChangeListener(listener: OnCameraChangeListener?) {
        cameraListener = listener
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClickListener = listener
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.applyTo(cameraPosition)
        cameraListener?.onCameraChange(cameraPosition)
        cameraListener?.onCameraChangeFinish(cameraPosition)
    }

    /**
     * The update is applied at once through moveCamera, so both listener calls happen before this
     * returns; AMap instead animates the change over time and reports the finish when the
     * animation ends.
     */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun addMarker(options: MarkerOptions): Marker = Marker(this, options).also { markers.add(it) }

    fun addPolyline(options: PolylineOptions): Polyline = Polyline(options).also { polylines.add(it) }

    fun addCircle(options: CircleOptions): Circle = Circle(options).also { circles.add(it) }

    /** Removes every marker, line and circle. */
    fun clear() {
        markers.clear()
        polylines.clear()
        circles.clear()
    }

    interface OnCameraChangeListener {
        fun onCameraChange(cameraPosition: CameraPosition)

        fun onCameraChangeFinish(cameraPosition: CameraPosition)
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }
}

class UiSettings {
    var isMyLocationButtonEnabled = true
    var isZoomControlsEnabled = true
}

/** Feeds the map the user's position once the map activates it. */
interface LocationSource {
    fun activate(listener: OnLocationChangedListener?)

    fun deactivate()

    fun interface OnLocationChangedListener {
        fun onLocationChanged(location: Location)
    }
}

/** A change of the camera: its centre or its zoom level. */
class CameraUpdate internal constructor(internal val applyTo: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    private const val MIN_ZOOM = 3f
    private const val MAX_ZOOM = 20f

    @JvmStatic
    fun changeLatLng(latLng: LatLng) = CameraUpdate { CameraPosition(latLng, it.zoom) }

    @JvmStatic
    fun zoomTo(zoom: Float) = CameraUpdate { CameraPosition(it.target, zoom.coerceIn(MIN_ZOOM, MAX_ZOOM)) }

    @JvmStatic
    fun zoomIn() = CameraUpdate { CameraPosition(it.target, (it.zoom + 1).coerceAtMost(MAX_ZOOM)) }

    @JvmStatic
    fun zoomOut() = CameraUpdate { CameraPosition(it.target, (it.zoom - 1).coerceAtLeast(MIN_ZOOM)) }
}

object AMapUtils {
    private const val EARTH_RADIUS = 6_371_000.0

    /** The great-circle distance in metres; 0 when a point is missing. */
    @JvmStatic
    fun calculateLineDistance(from: LatLng?, to: LatLng?): Float {
        if (from == null || to == null) return 0f
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLat = lat2 - lat1
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val a = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLng / 2).pow(2)
        return (2 * EARTH_RADIUS * asin(sqrt(a))).toFloat()
    }
}
