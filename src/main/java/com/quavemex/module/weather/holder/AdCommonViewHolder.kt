/*
 * Asks AdManager for the feed ad at the item's position and drives the container from the
 * callback. It is hidden at bind, filled and shown on load, and emptied and hidden on close. On
 * error it is only hidden.
 */
package com.quavemex.module.weather.holder

import android.view.View
import android.view.ViewGroup
import com.comm.res.databinding.CommHolderAdBinding
import com.quavemex.common.data.AdCommonVO
import com.selnolix.componentbase.abs.AbsAdBusinessCallback
import com.selnolix.componentbase.model.AdInfoModel
import unnamed.AdManager

/**
 * ViewHolder:信息流广告行。The row stays hidden until its position's ad is loaded, and is emptied
 * again when the ad is closed or none comes.
 */
class AdCommonViewHolder(private val binding: CommHolderAdBinding) :
    BaseViewHolder<AdCommonVO>(binding.root) {

    override fun bindData(data: AdCommonVO) {
        val container = binding.adContainer
        // Hidden on every bind so a recycled row shows nothing until its own ad loads.
        container.visibility = View.GONE
        AdManager.showFeedAd(data.adPosition, object : AbsAdBusinessCallback() {
            override fun onAdLoaded(adInfoModel: AdInfoModel?) {
                val view = adInfoModel?.view ?: return
                (view.parent as? ViewGroup)?.removeView(view)
                container.removeAllViews()
                container.addView(view)
                container.visibility = View.VISIBLE
            }

            override fun onAdClose(adInfoModel: AdInfoModel?) {
                container.removeAllViews()
                container.visibility = View.GONE
            }

            override fun onAdLoadError(errorCode: String?, errorMsg: String?) {
                container.visibility = View.GONE
            }
        })
    }
}
