/*
 * Overlays the video with its control components and fans each play state out to them. The player
 * calls setPlayState, and every child that implements ControlComponent reacts on its own.
 */
package com.selnolix.adx.videoplayer.controller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The layer over the video: holds the control components and tells them the play state.
 */
public abstract class BaseVideoController extends FrameLayout {

    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_ERROR = -1;

    /** A control component that follows the play state. */
    public interface ControlComponent {
        void onPlayStateChanged(int state);
    }

    public BaseVideoController(Context context) {
        super(context);
    }

    public void addControlComponent(View... components) {
        for (View c : components) {
            // Each component fills the controller, and later ones are drawn above earlier ones.
            addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setPlayState(int state) {
        // Children that are not control components are skipped, and components hear the state in
        // the order they were added.
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c instanceof ControlComponent) {
                ((ControlComponent) c).onPlayStateChanged(state);
            }
        }
    }
}
