/*
 * Video controller for the feed ad. It adds nothing to the base, which hands play states to its
 * components.
 */
package com.selnolix.adx.videoplayer.controll;

import android.content.Context;

import com.selnolix.adx.videoplayer.controller.BaseVideoController;

/**
 * Controller of the feed (self-render) video.
 */
public class NativeSelfController extends BaseVideoController {
    public NativeSelfController(Context context) {
        super(context);
    }
}
