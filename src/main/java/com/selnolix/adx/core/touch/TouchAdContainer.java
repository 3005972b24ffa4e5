/*
 * FrameLayout that passes the touch events it intercepts to a TouchPositionListener and leaves
 * normal dispatch unchanged.
 */
package com.selnolix.adx.core.touch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class TouchAdContainer extends FrameLayout {

    private TouchPositionListener touchPositionListener;

    public TouchAdContainer(Context context) {
        super(context);
    }

    public TouchAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchPositionListener(@NonNull TouchPositionListener touchPositionListener) {
        this.touchPositionListener = touchPositionListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener's result is ignored and the default intercept decision is returned, so
        // child views still receive the events; with no listener set, the container acts as a
        // plain FrameLayout.
        if (touchPositionListener != null) touchPositionListener.onTouch(this, ev);
        return super.onInterceptTouchEvent(ev);
    }
}
