/*
 * Records an ad touch's down and up coordinates and its time; each is null until set, and toString
 * leaves out the time.
 */
package com.selnolix.adx.data

import java.sql.Timestamp

class TouchPosition {
    var downX: Float? = null
    var downY: Float? = null
    var upX: Float? = null
    var upY: Float? = null

    //触摸时间
    var touchTime: Timestamp? = null

    override fun toString(): String {
        return "{downX: ${downX}, downY: ${downY}, upX: ${upX}, upY: ${upY}}"
    }

}
