/*
 * Shows the video's cover layout over the player in every state except playing, so the cover
 * returns after completion or an error.
 */
package com.selnolix.adx.videoplayer.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.selnolix.adx.R;
import com.selnolix.adx.videoplayer.controller.BaseVideoController;

/**
 * The video's cover (R.id.thumb) until playback starts.
 */
public class PrepareView extends FrameLayout implements BaseVideoController.ControlComponent {

    public PrepareView(Context context) {
        super(context);
        // With attachToRoot true, the inflated cover goes straight into this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.adx_video_prepare, this, true);
    }

    @Override
    public void onPlayStateChanged(int state) {
        setVisibility(state == BaseVideoController.STATE_PLAYING ? GONE : VISIBLE);
    }
}
