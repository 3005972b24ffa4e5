/*
 * Shows a full-size, centered retry message over the web page once showErrorView is called. config
 * wires the tap to the builder's listener, and nothing here hides the message again.
 */
package com.selnolix.adx.web.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The web page's offline view: a message that retries the page when tapped.
 */
public class StatusView extends FrameLayout {

    private final TextView errorView;

    /**
     * The only constructor takes attributes, so the view is made from a layout.
     */
    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorView = new TextView(context);
        errorView.setText("网络异常，点击重试");
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void config(StatusViewBuilder builder) {
        errorView.setOnClickListener(builder.onErrorRetryClickListener);
    }

    public void showErrorView() {
        errorView.setVisibility(VISIBLE);
    }
}
