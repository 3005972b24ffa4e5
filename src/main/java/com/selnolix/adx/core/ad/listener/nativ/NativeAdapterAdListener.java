/*
 * Load listener over lists of native ad data that also receives close and exposure events.
 */
package com.selnolix.adx.core.ad.listener.nativ;

import com.selnolix.adx.core.ad.listener.IAdLoadListener;
import com.selnolix.adx.data.NativeAdData;

import java.util.List;

public interface NativeAdapterAdListener extends IAdLoadListener<List<NativeAdData>> {

    void onAdClosed();

    void onAdExposure();
}
