// Stand-in for the AMap 3D map SDK's marker animations (com.amap.api:3dmap): what the typhoon page
// sets on them. Nothing is drawn.
package com.amap.api.maps.model.animation

import android.view.animation.Interpolator

open class Animation {
    var duration = 0L
    var interpolator: Interpolator? = null
}

/** A turn of the marker from [fromDegree] to [toDegree] about the pivot. */
class RotateAnimation(val fromDegree: Float, val toDegree: Float, pivotX: Float, pivotY: Float, pivotZ: Float) : Animation()
