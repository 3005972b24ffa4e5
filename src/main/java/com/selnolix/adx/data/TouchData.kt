/*
 * Holds the touch position of an ad interaction; null until set.
 */
package com.selnolix.adx.data

class TouchData {
    var touchPosition: TouchPosition? = null
}
