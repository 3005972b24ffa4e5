/*
 * Models one ad bid result as plain mutable holders: the outer class carries bid id, price, click
 * action and links, AdmBean carries the creative material, and ExtraTracksBean holds lists of
 * tracking URLs grouped by event. Many properties have private setters, and the deeplink, page and
 * mini-program lists are private with getter functions only, so other Kotlin code can read but not
 * assign them. References start as null and numbers as zero.
 */
package com.selnolix.adx.info

import java.util.ArrayList

class BisonInfo {
    var ad_url: String? = null
    var tid: String? = null //广告中标id
    /**
     * Defaults to 0.0, so an unset price cannot be told apart from a bid of zero.
     */
    var price: Double = 0.0 //中标价
    var action_type: Int = 0 //点击下载类型
    var deep_link: String? = null //深度链接
    var ad_pkg: String? = null //下载app包名
        private set
    var wxMpId: String? = null //小程序APPID
        private set
    var wxMpPath: String? = null //小程序path
        private set
    /**
     * Durations here and in cache_time_ms are kept as strings, so callers must parse them before
     * doing arithmetic.
     */
    var valid_show_ms: String? = null //有效曝光时长
        private set
    var valid_play_ms: String? = null //视频有效播放时长
        private set
    /**
     * Null here means no value was given, unlike action_type, whose zero default hides absence.
     */
    var click_delay: Int? = null //点击延时
        private set
    var click_area_type: Int? = null //点击区域
        private set
    var cache_time_ms: String? = null //模版缓存时间
        private set
    var ad_app_info: AdAppInfo? = null
        private set
    var adm: AdmBean? = null
    var track_url: String? = null //默认跳转位置
    var extra_tracks: ExtraTracksBean? = null

    class AdmBean {
        var layout = 0 //广告样式
        var template_id = 0 //模版id
        var title: String? = null //广告标题
        var sub_title: String? = null //广告子标题
        var content: String? = null //广告内容
        var images: List<String>? = null //图片
        var icon: String? = null //icon
        var video: String? = null //视频地址
        var video_cover: String? = null //视频封面
            private set
        var video_end_image: String? = null //视频结束封面
        var action_text: String? = null //跳转文字
        /**
         * Width and height default to 0 when the creative gives no size.
         */
        var w = 0
        var h = 0
        var keep_time = 0 //视频或者icon保留时间
        var source: String? =null//运营商bid处理
    }

    /**
     * Any list may be null when no URLs are given for that event, so callers must check before
     * iterating.
     */
    class ExtraTracksBean {
        var imp: ArrayList<String>? = null //曝光
        var click: ArrayList<String>? = null //点击

        var download_start: ArrayList<String>? = null //下载start
            private set
        var download_succ: ArrayList<String>? = null //下载完成
            private set
        var download_fail: ArrayList<String>? = null //下载失败
            private set

        var install_start: ArrayList<String>? = null //安装start
            private set
        var install_succ: ArrayList<String>? = null //安装完成
            private set
        var install_fail: ArrayList<String>? = null //安装失败
            private set

        /**
         * Each getter returns the stored list itself, so a caller can add or remove URLs even
         * though the field cannot be reassigned from outside.
         */
        fun getDeeplink_start(): ArrayList<String>?{
            return deeplink_start
        }

        fun getDeeplink_succ(): ArrayList<String>?{
            return deeplink_succ
        }

        fun getDeeplink_fail(): ArrayList<String>?{
            return deeplink_fail
        }

        fun getPage_start(): ArrayList<String>?{
            return page_start
        }

        fun getPage_succ(): ArrayList<String>?{
            return page_succ
        }

        fun getPage_fail(): ArrayList<String>?{
            return page_fail
        }

        fun getWx_mp_start(): ArrayList<String>?{
            return wx_mp_start
        }

        fun getWx_mp_succ(): ArrayList<String>?{
            return wx_mp_succ
        }

        fun getWx_mp_fail(): ArrayList<String>?{
            return wx_mp_fail
        }

        private var deeplink_start: ArrayList<String>? = null //激活start
        private var deeplink_succ: ArrayList<String>? = null //激活成功
        private var deeplink_fail: ArrayList<String>? = null //激活失败

        private var page_start: ArrayList<String>? = null //点击拉起start
        private var page_succ: ArrayList<String>? =null //点击拨起succ
        private var page_fail: ArrayList<String>? = null//点击拨起fail

        private var wx_mp_start: ArrayList<String>? = null//跳转微信小程序start
        private var wx_mp_succ: ArrayList<String>? = null //跳转微信小程序
        private var wx_mp_fail: ArrayList<String>? = null //跳转微信小程序
        /**
         * Unlike the lists above, the playback lists have public setters.
         */
        var play_start: ArrayList<String>? = null //视频开始播放事件
        var play_valid: ArrayList<String>? = null //视频有效播放事件 上报第三方监测
        var play_done: ArrayList<String>? = null //视频结束上报事件
    }


}
