/*
 * Describes a loaded ad: its view, ecpm, interaction type and touch coordinates, plus listeners
 * for clicks and downloads and calls to pause or resume its download.
 */
package com.selnolix.adx.core.ad.listener

import android.view.View
import com.selnolix.adx.core.nativ.listener.InteractionListener
import com.selnolix.adx.data.TouchData

interface IAd {
    fun downLoadPaused()
    fun downLoadResume()

    /**
     * 广告触摸数据，包含坐标
     */
    fun getTouchData(): TouchData

    var downloadListener: AdDownloadListener?

    //ecpm
    fun getEcpm(): String?

    /**
     * 交互类型
     */
    fun getInteractionType(): Int

    /**
     * 广告View
     */
    var adView: View?

    /**
     * 广告监听器
     */
    var interactionListener: InteractionListener?
}
