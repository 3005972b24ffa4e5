/*
 * Reads the AdRadiusView attributes of a text view and builds its background as a rounded shape
 * that changes colour while pressed. Nothing is drawn until setBgSelector or setRadius is called.
 */
package com.selnolix.adx.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.TextView
import com.selnolix.adx.R

/**
 * Rounded background of a RadiusTextView from its AdRadiusView attributes: radius (or half the
 * height), normal and pressed colours, optionally square.
 */
class AdRadiusViewDelegate(private val view: TextView, context: Context?, attrs: AttributeSet?) {
    var radiusHalfHeightEnable = false
    var widthHeightEqualEnable = false
    private var radius = 0
    private var backgroundColor = 0
    private var backgroundPressedColor = 0

    init {
        val typedArray = view.context.obtainStyledAttributes(attrs, R.styleable.AdRadiusView)
        radius = typedArray.getDimensionPixelSize(R.styleable.AdRadiusView_adRadius, 0)
        radiusHalfHeightEnable = typedArray.getBoolean(R.styleable.AdRadiusView_adRadiusHalfHeightEnable, false)
        widthHeightEqualEnable = typedArray.getBoolean(R.styleable.AdRadiusView_adWidthHeightEqualEnable, false)
        backgroundColor = typedArray.getColor(R.styleable.AdRadiusView_adBackgroundColor, 0)
        // The pressed colour defaults to the normal one, so without it a press shows no change. A
        // missing colour is 0, which is fully transparent.
        backgroundPressedColor = typedArray.getColor(R.styleable.AdRadiusView_adBackgroundPressedColor, backgroundColor)
        typedArray.recycle()
    }

    fun setRadius(radius: Int) {
        this.radius = radius
        setBgSelector()
    }

    fun setBgSelector() {
        val states = StateListDrawable()
        // The pressed state must be added before the empty state set, since the first match wins
        // and the empty set matches every state.
        states.addState(intArrayOf(android.R.attr.state_pressed), shape(backgroundPressedColor))
        states.addState(intArrayOf(), shape(backgroundColor))
        view.background = states
    }

    private fun shape(color: Int) = GradientDrawable().apply {
        // radius alone, in pixels, sets the corners of both state drawables.
        cornerRadius = radius.toFloat()
        setColor(color)
    }
}
