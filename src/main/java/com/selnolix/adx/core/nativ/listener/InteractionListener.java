/*
 * Callback interface that reports a click on an ad.
 */
package com.selnolix.adx.core.nativ.listener;

public interface InteractionListener {
    void onAdClicked();
}
