/*
 * Writes one debug line under the tag TraceAd: the event, then the position id and kind, or only
 * the event when the model is null.
 */
package com.selnolix.componentbase.widget.logviewer;

import android.util.Log;

import com.selnolix.componentbase.model.AdInfoModel;

/**
 * The ad layer's event trace in the log.
 */
public class TraceAdLogger {

    public static void log(String event, AdInfoModel adInfoModel) {
        Log.d("TraceAd", event + " " + (adInfoModel == null ? "" : adInfoModel.adPositionId + " " + adInfoModel.adType));
    }
}
