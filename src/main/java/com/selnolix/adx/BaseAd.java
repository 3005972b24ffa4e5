/*
 * Holds what every loaded ad shares behind the IAd getters and setters: the view, the load time,
 * the media's interaction and download listeners, and one touch record. Subclasses can set adView
 * directly because it is protected; everything else goes through the setters.
 */
package com.selnolix.adx;

import android.view.View;

import com.selnolix.adx.core.ad.listener.AdDownloadListener;
import com.selnolix.adx.core.ad.listener.IAd;
import com.selnolix.adx.core.nativ.listener.InteractionListener;
import com.selnolix.adx.data.TouchData;

/**
 * State every loaded ad holds: its load time, view, the media's listeners and the last touch.
 */
public abstract class BaseAd implements IAd {

    protected View adView;
    /**
     * Zero until setLoadTime is called; the value is stored as given, in whatever unit the caller
     * uses.
     */
    private long loadTime;
    private InteractionListener interactionListener;
    private AdDownloadListener downloadListener;
    /**
     * Created once with the ad and never replaced (it is final with no setter), so callers update
     * this same object.
     */
    private final TouchData touchData = new TouchData();

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void setAdView(View adView) {
        this.adView = adView;
    }

    @Override
    public InteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public AdDownloadListener getDownloadListener() {
        return downloadListener;
    }

    @Override
    public void setDownloadListener(AdDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public TouchData getTouchData() {
        return touchData;
    }
}
