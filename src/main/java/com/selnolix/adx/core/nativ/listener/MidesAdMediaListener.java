/*
 * Callback interface for video load, error, start, pause and completion.
 */
package com.selnolix.adx.core.nativ.listener;

public interface MidesAdMediaListener {
    void onVideoLoaded();

    void onVideoError();

    void onVideoStart();

    void onVideoPause();

    void onVideoCompleted();
}
