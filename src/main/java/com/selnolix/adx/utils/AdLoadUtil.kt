/*
 * Fills the tracking URL fields of a BSAdInfo from a server BisonInfo, putting the response's
 * track_url first in every event list. When extra_tracks is present, each event group (imp, click,
 * deeplink, download, install, page, wx_mp, play) is read list by list. A null list is replaced by
 * an empty one, and track_url goes at the front before the list becomes an array on bisonInfo.
 * When extra_tracks is null, every field instead gets a one-element array holding only track_url.
 * The object passed in is changed in place and returned.
 */
package com.selnolix.adx.utils

import com.selnolix.adx.info.BSAdInfo
import com.selnolix.adx.info.BisonInfo

/**
 * @file AdLoadUtil
 */
object AdLoadUtil {
    /**
     * 广告追踪事件处理
     *
     * @param bisonInfo 广告对象
     * @param info 服务器返回的广告对象
     */
    fun adTrackEventHandle(bisonInfo: BSAdInfo, info: BisonInfo): BSAdInfo {
        // track_url is the single URL added to every event list, while extra_tracks carries the
        // per-event lists and may be absent.
        val bsTrackInfo = info.extra_tracks
        val trackUrl = info.track_url
        if (bsTrackInfo != null) {
            // Each list is read into a var so a null from the response can be swapped for an empty
            // ArrayList before the insert below. The same null-to-empty-then-prefix pattern
            // repeats for every event group that follows.
            var clickList = bsTrackInfo.click
            var impList = bsTrackInfo.imp
            if (null == clickList) {
                clickList = arrayListOf()
            }
            if (null == impList) {
                impList = arrayListOf()
            }
            // Only a non-null track_url is added, at index 0, so it comes before the response's
            // own URLs: imp [a, b] with track_url t gives [t, a, b]. With a null track_url the
            // lists keep only the response entries and may stay empty.
            trackUrl?.let { clickList.add(0, trackUrl) }
            trackUrl?.let { impList.add(0, trackUrl) }

            var dpStart = bsTrackInfo.getDeeplink_start()
            var dpSucc = bsTrackInfo.getDeeplink_succ()
            var dpFail = bsTrackInfo.getDeeplink_fail()
            if (null == dpStart) {
                dpStart = arrayListOf()
            }
            if (null == dpSucc) {
                dpSucc = arrayListOf()
            }
            if (null == dpFail) {
                dpFail = arrayListOf()
            }
            trackUrl?.let { dpStart.add(0, trackUrl) }
            trackUrl?.let { dpSucc.add(0, trackUrl) }
            trackUrl?.let { dpFail.add(0, trackUrl) }

            // The download_* lists end up in the dn_* fields, while the install_* lists below go
            // to dn_inst_*.
            var dnStart = bsTrackInfo.download_start
            var dnSucc = bsTrackInfo.download_succ
            var dnFail = bsTrackInfo.download_fail
            if (null == dnStart) {
                dnStart = arrayListOf()
            }
            if (null == dnSucc) {
                dnSucc = arrayListOf()
            }
            if (null == dnFail) {
                dnFail = arrayListOf()
            }
            trackUrl?.let { dnStart.add(0, trackUrl) }
            trackUrl?.let { dnSucc.add(0, trackUrl) }
            trackUrl?.let { dnFail.add(0, trackUrl) }

            var insStart = bsTrackInfo.install_start
            var insSucc = bsTrackInfo.install_succ
            var insFail = bsTrackInfo.install_fail
            if (null == insStart) {
                insStart = arrayListOf()
            }
            if (null == insSucc) {
                insSucc = arrayListOf()
            }
            if (null == insFail) {
                insFail = arrayListOf()
            }
            trackUrl?.let { insStart.add(0, trackUrl) }
            trackUrl?.let { insSucc.add(0, trackUrl) }
            trackUrl?.let { insFail.add(0, trackUrl) }

            var webStart = bsTrackInfo.getPage_start()
            var webSucc = bsTrackInfo.getPage_succ()
            var webFail = bsTrackInfo.getPage_fail()
            if (null == webStart) {
                webStart = arrayListOf()
            }
            if (null == webSucc) {
                webSucc = arrayListOf()
            }
            if (null == webFail) {
                webFail = arrayListOf()
            }
            trackUrl?.let { webStart.add(0, trackUrl) }
            trackUrl?.let { webSucc.add(0, trackUrl) }
            trackUrl?.let { webFail.add(0, trackUrl) }

            var wxmpStart = bsTrackInfo.getWx_mp_start()
            var wxmpSucc = bsTrackInfo.getWx_mp_succ()
            var wxmpFail = bsTrackInfo.getWx_mp_fail()
            if (null == wxmpStart) {
                wxmpStart = arrayListOf()
            }
            if (null == wxmpSucc) {
                wxmpSucc = arrayListOf()
            }
            if (null == wxmpFail) {
                wxmpFail = arrayListOf()
            }
            trackUrl?.let { wxmpStart.add(0, trackUrl) }
            trackUrl?.let { wxmpSucc.add(0, trackUrl) }
            trackUrl?.let { wxmpFail.add(0, trackUrl) }

            // play_valid and play_done map to video_vaild and video_complete when they are copied
            // out below.
            var videoStart = bsTrackInfo.play_start
            var videoVaild = bsTrackInfo.play_valid
            var videoDone = bsTrackInfo.play_done
            if (null == videoStart) {
                videoStart = arrayListOf()
            }
            if (null == videoVaild) {
                videoVaild = arrayListOf()
            }
            if (null == videoDone) {
                videoDone = arrayListOf()
            }
            trackUrl?.let { videoStart.add(0, trackUrl) }
            trackUrl?.let { videoVaild.add(0, trackUrl) }
            trackUrl?.let { videoDone.add(0, trackUrl) }

            // Each list becomes a new array through toTypedArray, so later changes to these lists
            // do not reach bisonInfo. imp becomes monitorUrl and click becomes clickUrl.
            bisonInfo.monitorUrl = impList.toTypedArray()
            bisonInfo.clickUrl = clickList.toTypedArray()
            bisonInfo.dn_inst_start = insStart.toTypedArray()
            bisonInfo.dn_inst_succ = insSucc.toTypedArray()
            bisonInfo.dn_inst_fail = insFail.toTypedArray()
            bisonInfo.dn_start = dnStart.toTypedArray()
            bisonInfo.dn_succ = dnSucc.toTypedArray()
            bisonInfo.dn_fail = dnFail.toTypedArray()
            bisonInfo.dp_start = dpStart.toTypedArray()
            bisonInfo.dp_succ = dpSucc.toTypedArray()
            bisonInfo.dp_fail = dpFail.toTypedArray()
            bisonInfo.web_start = webStart.toTypedArray()
            bisonInfo.web_succ = webSucc.toTypedArray()
            bisonInfo.web_fail = webFail.toTypedArray()
            bisonInfo.wxmin_start = wxmpStart.toTypedArray()
            bisonInfo.wxmin_succ = wxmpSucc.toTypedArray()
            bisonInfo.wxmin_fail = wxmpFail.toTypedArray()
            bisonInfo.video_start = videoStart.toTypedArray()
            bisonInfo.video_vaild = videoVaild.toTypedArray()
            bisonInfo.video_complete = videoDone.toTypedArray()
        } else {
            // Without extra_tracks, every event field gets a one-element array of track_url. If
            // track_url is also null, that element is null and the array is not empty.
            bisonInfo.monitorUrl = arrayOf(trackUrl)
            bisonInfo.clickUrl = arrayOf(trackUrl)
            bisonInfo.dn_inst_start = arrayOf(trackUrl)
            bisonInfo.dn_inst_succ = arrayOf(trackUrl)
            bisonInfo.dn_inst_fail = arrayOf(trackUrl)
            bisonInfo.dn_start = arrayOf(trackUrl)
            bisonInfo.dn_succ = arrayOf(trackUrl)
            bisonInfo.dn_fail = arrayOf(trackUrl)
            bisonInfo.dp_start = arrayOf(trackUrl)
            bisonInfo.dp_succ = arrayOf(trackUrl)
            bisonInfo.dp_fail = arrayOf(trackUrl)
            bisonInfo.web_start = arrayOf(trackUrl)
            bisonInfo.web_succ = arrayOf(trackUrl)
            bisonInfo.web_fail = arrayOf(trackUrl)
            bisonInfo.wxmin_start = arrayOf(trackUrl)
            bisonInfo.wxmin_succ = arrayOf(trackUrl)
            bisonInfo.wxmin_fail = arrayOf(trackUrl)
            bisonInfo.video_start = arrayOf(trackUrl)
            bisonInfo.video_vaild = arrayOf(trackUrl)
            bisonInfo.video_complete = arrayOf(trackUrl)
        }
        // The returned object is the same bisonInfo instance that was passed in, after its fields
        // were changed in place.
        return bisonInfo
    }
}
