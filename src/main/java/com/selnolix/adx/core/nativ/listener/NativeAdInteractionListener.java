/*
 * Adds exposure and close events to the click callback it extends.
 */
package com.selnolix.adx.core.nativ.listener;

public interface NativeAdInteractionListener extends InteractionListener {
    void onAdExposure();

    void onAdClosed();
}
