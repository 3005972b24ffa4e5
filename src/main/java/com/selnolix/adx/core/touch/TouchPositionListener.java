/*
 * Records where a touch began on an ad into the ad's touch data.
 */
package com.selnolix.adx.core.touch;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.selnolix.adx.core.ad.listener.IAd;
import com.selnolix.adx.data.TouchPosition;

import java.sql.Timestamp;

public class TouchPositionListener {

    private IAd ad;

    public TouchPositionListener(@NonNull IAd ad) {
        this.ad = ad;
    }

    /**
     * Creates the TouchPosition on first use so later reads find it. On ACTION_DOWN it stores the
     * coordinates relative to the view as both the down and up points, together with the current
     * time; other actions change nothing. It always returns false.
     */
    public boolean onTouch(View v, MotionEvent event) {
        TouchPosition touchPosition = ad.getTouchData().getTouchPosition();
        if (touchPosition == null) {
            touchPosition = new TouchPosition();
            ad.getTouchData().setTouchPosition(touchPosition);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchPosition.setDownX(event.getX());
            touchPosition.setDownY(event.getY());
            touchPosition.setUpX((event.getX()));
            touchPosition.setUpY(event.getY());
            touchPosition.setTouchTime(new Timestamp(System.currentTimeMillis()));
        }
        return false;
    }
}
