/*
 * An ad view fills itself from a BSAdInfo record and reports events to a listener.
 */
package com.selnolix.adx.loader;

import android.content.Context;

import com.selnolix.adx.core.ad.listener.IAdLoadListener;
import com.selnolix.adx.info.BSAdInfo;

public interface IBaseView {

    void bindtoData(Context context, BSAdInfo bean, IAdLoadListener iAdListener);

}
