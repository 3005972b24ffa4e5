/*
 * Shows the end cover layout only in the completed state. It starts hidden and hides again on any
 * other state, such as a later playing state.
 */
package com.selnolix.adx.videoplayer.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.selnolix.adx.R;
import com.selnolix.adx.videoplayer.controller.BaseVideoController;

/**
 * The end cover (R.id.video_complete), shown when the video has played to its end.
 */
public class VideoCompleteView extends FrameLayout implements BaseVideoController.ControlComponent {

    public VideoCompleteView(Context context) {
        super(context);
        // The cover is inflated into this view, which stays hidden until the controller reports
        // completion.
        LayoutInflater.from(context).inflate(R.layout.adx_video_complete, this, true);
        setVisibility(GONE);
    }

    @Override
    public void onPlayStateChanged(int state) {
        setVisibility(state == BaseVideoController.STATE_COMPLETED ? VISIBLE : GONE);
    }
}
