/*
 * Video controller for the splash ad with the base behavior unchanged: components added to it
 * receive each play state.
 */
package com.selnolix.adx.videoplayer.controll;

import android.content.Context;

import com.selnolix.adx.videoplayer.controller.BaseVideoController;

/**
 * Controller of the splash video.
 */
public class WhiteVideoController extends BaseVideoController {
    public WhiteVideoController(Context context) {
        super(context);
    }
}
