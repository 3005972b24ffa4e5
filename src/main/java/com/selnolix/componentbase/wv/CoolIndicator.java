/*
 * A ProgressBar fixed to the platform's horizontal style attribute, so layout XML gets a bar
 * without naming the style.
 */
package com.selnolix.componentbase.wv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The thin loading bar at the top of the ad web page.
 */
public class CoolIndicator extends ProgressBar {

    public CoolIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
