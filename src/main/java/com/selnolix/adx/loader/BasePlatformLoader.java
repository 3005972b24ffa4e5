/*
 * Shared base for ad delegates, holding the owning AdLoader, its context, a listener field and the
 * local parameter map AdLoader passes in before loading.
 */
package com.selnolix.adx.loader;

import android.content.Context;

import com.selnolix.adx.core.ad.listener.IAdLoadListener;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePlatformLoader<Loader extends AdLoader, LoaderListener extends IAdLoadListener> implements
        IMidesLoader<Loader> {

    public Loader adLoader;
    public Context context;
    public LoaderListener loadListener;
    /**
     * Starts empty and is replaced whole by setLocalParams, not merged.
     */
    public Map<String, Object> localParams = new HashMap<>();

    /**
     * The context is read from the loader once here, so the loader must be non-null; loadListener
     * is not assigned and stays null unless a subclass sets it.
     */
    public BasePlatformLoader(Loader loader) {

        this.adLoader = loader;
        context = adLoader.getContext();

    }

    @Override
    public Loader getAdLoader() {
        return adLoader;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public LoaderListener getLoaderListener() {
        return loadListener;
    }


    @Override
    public Map<String, Object> getLocalParams() {
        return localParams;
    }

    @Override
    public void setLocalParams(Map<String, Object> localParams) {
        this.localParams = localParams;
    }
}
