/*
 * Sits between AdNative and the public load listener: on load success, load failure or first
 * exposure it fires the slot's matching tracking URLs through EventHandleUtil, then passes the
 * event on. It keeps the first loaded ad so close and exposure can reach that ad's interaction
 * listener, which means onAdLoaded must run before onAdClosed or onAdExposure.
 */
package com.selnolix.adx.core.ad.listener.nativ;

import android.content.Context;

import com.selnolix.adx.core.ad.listener.IAdLoadListener;
import com.selnolix.adx.core.nativ.NativeAdSlot;
import com.selnolix.adx.core.nativ.listener.NativeAdInteractionListener;
import com.selnolix.adx.data.NativeAdData;
import com.selnolix.adx.model.EventConstants;
import com.selnolix.adx.utils.EventHandleUtil;
import com.selnolix.adx.utils.LogUtil;

import java.util.List;

public class NativeAdListenerAdapter implements NativeAdapterAdListener {
    private static final String TAG = "NativeAdListenerAdapter";
    private IAdLoadListener apiAdListener;
    /**
     * Set by onAdLoaded from the first list item.
     */
    private NativeAdData nativeAdData;
    private Context context;
    private NativeAdSlot adSlot;

    public NativeAdListenerAdapter(Context context, IAdLoadListener apiAdListener, NativeAdSlot adSlot) {
        this.apiAdListener = apiAdListener;
        this.context = context;
        this.adSlot = adSlot;
    }

    @Override
    public void onAdClosed() {
        if (nativeAdData.getInteractionListener() != null) {
            ((NativeAdInteractionListener) nativeAdData.getInteractionListener()).onAdClosed();
        }
    }

    @Override
    public void onAdError(String code, String message) {
        String[] responUrl = adSlot.getResponUrl();
        LogUtil.d(TAG, "send onAdError");
        EventHandleUtil.onCommonTrackLoad(context, responUrl, EventConstants.EVENT_LOAD_FAIL);

        apiAdListener.onAdError(code, message);
    }

    /**
     * Makes exposure tracking fire once per adapter instance; every onAdExposure after the first
     * does nothing.
     */
    private volatile boolean hasExposed = false;

    @Override
    public void onAdExposure() {
        if (!hasExposed) {
            hasExposed = true;
            String[] monitorUrl = adSlot.getMonitorUrl();
            LogUtil.d(TAG, "send onADExposure");
            EventHandleUtil.onCommonTrackLoad(context, monitorUrl, EventConstants.EVENT_IMP);

            if (nativeAdData.getInteractionListener() != null) {
                ((NativeAdInteractionListener) nativeAdData.getInteractionListener()).onAdExposure();
            }
        }
    }

    @Override
    public void onAdLoaded(List<NativeAdData> nativeAdDataList) {
        // Only the first item is kept; AdNative adds one entry per build.
        nativeAdData = nativeAdDataList.get(0);
        String[] responUrl = adSlot.getResponUrl();
        LogUtil.d(TAG, "send onAdLoaded");
        // Success is tracked before the public listener hears of it, using the same responUrl list
        // that failures use.
        EventHandleUtil.onCommonTrackLoad(context, responUrl, EventConstants.EVENT_LOAD_SUCCESS);
        apiAdListener.onAdLoaded(nativeAdDataList);
    }


}
