/*
 * Callback interface for video lifecycle and mute-state events, with separate progress calls at
 * one quarter, one half and three quarters.
 */
package com.selnolix.adx.core.nativ.listener;

public interface RecyleAdMediaListener {
    void onVideoLoaded();

    void onVideoError();

    void onVideoPause();

    void onVideoStart();

    void onVideoReplay();

    void onVideoComplete();

    void onVideoMute();

    void onVideoUnmute();

    void onVideoVaidl();

    void onVideoOneQuarter();

    void onVideoOneHalf();

    void onVideoThreeQuarter();
}
