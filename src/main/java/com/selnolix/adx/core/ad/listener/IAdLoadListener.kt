/*
 * Reports an ad load's result: an error code and message, or the loaded ad.
 */
package com.selnolix.adx.core.ad.listener

interface IAdLoadListener<T> {

    fun onAdError(code: String, msg: String)
    fun onAdLoaded(t: T)
}
