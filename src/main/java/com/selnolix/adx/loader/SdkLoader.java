/*
 * Delegate base fixing the listener type to IAdLoadListener; everything else is inherited.
 */
package com.selnolix.adx.loader;

import com.selnolix.adx.core.ad.listener.IAdLoadListener;

public abstract class SdkLoader<Loader extends AdLoader> extends BasePlatformLoader<Loader,IAdLoadListener> {


    public SdkLoader(Loader loader) {

        super(loader);
    }


}
