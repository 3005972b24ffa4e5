/*
 * Lays the splash ad's controls over the video and turns play states and taps into ad events. A
 * tap anywhere on the view is an ad click. The countdown button starts when playback starts. The
 * countdown's end, a skip tap or a playback error each end the ad through the listener. The media
 * listener only hears the pause on skip.
 */
package com.selnolix.adx.videoplayer.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selnolix.adx.R;
import com.selnolix.adx.core.nativ.MediaListenerAdapter;
import com.selnolix.adx.videoplayer.controller.BaseVideoController;
import com.selnolix.adx.widget.CountDownTextView;

/**
 * The splash video's controls: a tap on the video is the ad click, the skip countdown starts with
 * playback and skips (a pause for the media listener) or ends the ad, also when the video fails;
 * the "广告" badge sits at the bottom left.
 */
public class AdSplashControlView extends FrameLayout implements BaseVideoController.ControlComponent {

    public interface AdControlListener {
        void onAdTimeOver();

        void onAdClick();

        void onSkipAd();
    }

    private final CountDownTextView skip;
    private AdControlListener listener;
    private MediaListenerAdapter mediaListener;

    public AdSplashControlView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        skip = new CountDownTextView(context);
        skip.setBackgroundResource(R.drawable.adx_skip_bg);
        skip.setTextColor(Color.WHITE);
        // pad is 8dp in pixels, so the button sits 32dp below the top and 16dp from the end edge.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        skip.setPadding(2 * pad, pad, 2 * pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(pad, 4 * pad, 2 * pad, pad);
        addView(skip, lp);
        skip.setOnClickListener(v -> {
            // Cancelling first zeroes the countdown. It then can neither fire onAdTimeOver after
            // the skip nor restart on a later playing state.
            skip.cancel();
            if (mediaListener != null) mediaListener.onVideoPause();
            if (listener != null) listener.onSkipAd();
        });
        skip.setCountdownListener(() -> {
            if (listener != null) listener.onAdTimeOver();
        });
        ImageView badge = new ImageView(context);
        badge.setImageResource(R.mipmap.ic_ad_bottom);
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM));
    }

    public void setAdMediaListener(MediaListenerAdapter mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setListener(AdControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlayStateChanged(int state) {
        // start ignores repeat calls while running, so several playing states do not restart the
        // count. Other states, completion included, leave the count as it is.
        if (state == BaseVideoController.STATE_PLAYING) {
            skip.start();
        } else if (state == BaseVideoController.STATE_ERROR) {
            // An error ends the ad at once instead of waiting out the countdown.
            skip.cancel();
            if (listener != null) listener.onAdTimeOver();
        }
    }
}
