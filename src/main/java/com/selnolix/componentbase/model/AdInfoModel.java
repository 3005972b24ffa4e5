/*
 * Shared by the request and the show: plugins fill view or cacheObject while loading, and the
 * showing code reads them back along with the container. The constructor keeps only the enum's
 * string, so adType is compared with AdType values as strings.
 */
package com.selnolix.componentbase.model;

import android.view.View;
import android.view.ViewGroup;

/**
 * One ad request and its result: the position and kind asked for, where it shows, and what the
 * plugin loaded (the rendered view, or the network's ad object for the show).
 */
public class AdInfoModel {
    public String adPositionId;
    public String adType;
    public String renderType;
    /** How long one plugin may take to fill, in ms. */
    public long requestSourceTimeOut = 15000;
    public AdEvent adEvent;
    public boolean isOperationPosition;
    public boolean fetchSplashAdOnly;
    public String styleId;
    /** Where a splash shows. */
    public ViewGroup container;
    /** The rendered ad (interaction and feed ads). */
    public View view;
    /** The network's loaded ad, handed from the request to the show. */
    public Object cacheObject;

    public AdInfoModel(AdType adType, String adPositionId) {
        this.adType = adType.adType;
        this.adPositionId = adPositionId;
    }

    /**
     * Closes just the ad inside the page's own container (the container is hidden), then runs
     * after.
     */
    public void onlyCloseExistAdContainer(Runnable after) {
        // The parent check makes this do nothing when the view was never attached, but after
        // always runs, so the caller's next step happens either way.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
            parent.setVisibility(View.GONE);
        }
        after.run();
    }
}
