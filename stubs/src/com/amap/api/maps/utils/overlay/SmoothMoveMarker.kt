// Stand-in for the AMap 3D map SDK's SmoothMoveMarker (com.amap.api:3dmap): a marker moved along a
// track over a total duration, on the main looper in steps of 100 ms, telling its listener the
// distance left (0 at the end of the track).
package com.amap.api.maps.utils.overlay

import android.os.Handler
import android.os.Looper
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions

class SmoothMoveMarker(private val map: AMap?) {
    private val handler = Handler(Looper.getMainLooper())
    private val points = ArrayList<LatLng>()
    private var descriptor: BitmapDescriptor? = null
    private var totalMs = 0L
    private var elapsedMs = 0L
    private var listener: MoveListener? = null
    var marker: Marker? = null
        private set

    private val step = object : Runnable {
        override fun run() {
            elapsedMs = (elapsedMs + STEP_MS).coerceAtMost(totalMs)
            val left = moveTo(if (totalMs == 0L) 1.0 else elapsedMs.toDouble() / totalMs)
            listener?.move(left)
            if (elapsedMs < totalMs) handler.postDelayed(this, STEP_MS)
        }
    }

    fun setDescriptor(descriptor: BitmapDescriptor) {
        this.descriptor = descriptor
    }

    /** The track; the marker is put on its first point. */
    fun setPoints(points: List<LatLng>) {
        this.points.clear()
        this.points.addAll(points)
        elapsedMs = 0
        marker?.remove()
        marker = points.firstOrNull()?.let { map?.addMarker(MarkerOptions().position(it).icon(descriptor)) }
    }

    /** The time the whole track takes, in seconds. */
    fun setTotalDuration(seconds: Int) {
        totalMs = seconds * 1000L
    }

    fun setMoveListener(listener: MoveListener?) {
        this.listener = listener
    }

    fun startSmoothMove() {
        if (points.isEmpty()) return
        handler.removeCallbacks(step)
        if (elapsedMs >= totalMs) elapsedMs = 0
        handler.postDelayed(step, STEP_MS)
    }

    fun stopMove() = handler.removeCallbacks(step)

    /** Puts the marker [fraction] of the way along the track; returns the metres left. */
    private fun moveTo(fraction: Double): Double {
        val legs = points.zipWithNext { a, b -> AMapUtils.calculateLineDistance(a, b).toDouble() }
        var travelled = legs.sum() * fraction.coerceIn(0.0, 1.0)
        val left = legs.sum() - travelled
        for ((i, leg) in legs.withIndex()) {
            if (travelled <= leg || i == legs.lastIndex) {
                val t = if (leg == 0.0) 1.0 else (travelled / leg).coerceIn(0.0, 1.0)
                val a = points[i]
                val b = points[i + 1]
                marker?.position = LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t)
                break
            }
            travelled -= leg
        }
        return if (fraction >= 1.0) 0.0 else left
    }

    fun interface MoveListener {
        fun move(distance: Double)
    }

    private companion object {
        const val STEP_MS = 100L
    }
}
