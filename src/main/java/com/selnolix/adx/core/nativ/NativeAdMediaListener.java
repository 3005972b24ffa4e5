/*
 * Declares callbacks for video completion, error, load, pause and start.
 */
package com.selnolix.adx.core.nativ;

public interface NativeAdMediaListener {

    void onVideoCompleted();

    void onVideoError();

    void onVideoLoaded();

    void onVideoPause();

    void onVideoStart();
}
