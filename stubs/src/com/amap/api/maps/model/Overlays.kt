// Stand-in for the AMap 3D map SDK's overlay model (com.amap.api:3dmap): positions, camera, the
// options of markers, lines and circles and what the map keeps of them. Nothing is drawn.
package com.amap.api.maps.model

import android.graphics.Bitmap
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.model.animation.Animation

/**
 * The values are kept as given, unlike AMap's LatLng, which clamps latitude to -90..90 and wraps
 * longitude into -180..180.
 */
data class LatLng(val latitude: Double, val longitude: Double)

class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)

/** A marker's picture: a drawable resource, a bitmap or a view. */
class BitmapDescriptor internal constructor(val resId: Int = 0, val bitmap: Bitmap? = null, val view: View? = null)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromResource(resId: Int) = BitmapDescriptor(resId = resId)

    @JvmStatic
    fun fromBitmap(bitmap: Bitmap?) = BitmapDescriptor(bitmap = bitmap)

    @JvmStatic
    fun fromView(view: View) = BitmapDescriptor(view = view)
}

class MarkerOptions {
    internal var latLng: LatLng? = null
    internal var descriptor: BitmapDescriptor? = null

    fun position(latLng: LatLng) = apply { this.latLng = latLng }

    fun icon(descriptor: BitmapDescriptor?) = apply { this.descriptor = descriptor }

    /**
     * Anchor, draggable and info-window offset are ignored and not kept here; AMap applies them to
     * the marker it draws.
     */
    fun anchor(u: Float, v: Float) = this

    fun draggable(draggable: Boolean) = this

    fun setInfoWindowOffset(x: Int, y: Int) = this
}

class Marker internal constructor(private val map: AMap, options: MarkerOptions) {
    var position: LatLng = options.latLng ?: LatLng(0.0, 0.0)
    val icon: BitmapDescriptor? = options.descriptor
    private var shownAlpha = 1f
    val alpha: Float get() = shownAlpha
    private var animation: Animation? = null

    fun setAlpha(alpha: Float) {
        shownAlpha = alpha
    }

    fun setAnimation(animation: Animation?) {
        this.animation = animation
    }

    /** Runs the animation set on the marker (nothing is drawn); false when none is set. */
    fun startAnimation(): Boolean = animation != null

    fun remove() {
        map.markers.remove(this)
    }
}

class PolylineOptions {
    internal val points = ArrayList<LatLng>()
    internal var dotted = false

    fun addAll(latLngs: Iterable<LatLng>) = apply { points.addAll(latLngs) }

    fun width(width: Float) = this

    fun color(color: Int) = this

    fun setDottedLine(dotted: Boolean) = apply { this.dotted = dotted }
}

class Polyline internal constructor(options: PolylineOptions) {
    val points: List<LatLng> = ArrayList(options.points)
    val isDottedLine: Boolean = options.dotted
}

class CircleOptions {
    internal var centre: LatLng? = null
    internal var metres = 0.0

    fun center(latLng: LatLng) = apply { centre = latLng }

    fun radius(metres: Double) = apply { this.metres = metres }

    fun fillColor(color: Int) = this

    fun strokeColor(color: Int) = this

    fun strokeWidth(width: Float) = this
}

class Circle internal constructor(options: CircleOptions) {
    val center: LatLng? = options.centre
    val radius: Double = options.metres
}

class MyLocationStyle {
    fun myLocationIcon(descriptor: BitmapDescriptor) = this

    fun strokeColor(color: Int) = this

    fun strokeWidth(width: Float) = this

    fun radiusFillColor(color: Int) = this
}
