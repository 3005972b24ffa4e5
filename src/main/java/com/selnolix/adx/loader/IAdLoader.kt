/*
 * Contract for an ad loader: exposes context and listener, loads an ad, and returns a view.
 */
package com.selnolix.adx.loader

import android.content.Context
import com.selnolix.adx.core.ad.listener.IAdLoadListener

/**
 * @file IAdLoader
 */
interface IAdLoader {

  fun getContext(): Context?

  fun getLoaderListener(): IAdLoadListener<*>

  fun loadAd()

  fun loadView(): IBaseView?
}
