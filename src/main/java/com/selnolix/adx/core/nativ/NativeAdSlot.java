/*
 * Holds the data of one native ad as public fields on top of what BaseAdSlot already carries: its
 * texts, images, app info, size, and the tracking URL lists for video playback milestones. Values
 * go in by writing the fields directly, through the few chaining setters, or through the inner
 * RewardBuilder. RewardBuilder's setters write straight into the enclosing slot, and its build()
 * hands that same object back. Readers use the getters, which return the stored values and arrays
 * as they are, with no defaults or copies.
 */
package com.selnolix.adx.core.nativ;

import com.selnolix.adx.core.ad.BaseAdSlot;
import com.selnolix.adx.info.AdAppInfo;

public class NativeAdSlot extends BaseAdSlot {
    /**
     * Written both by setAd_pkg and by the builder's setPkg; both store to this one field.
     */
    public String ad_pkg;

    public String from; //源

    public String content; //内容文字

    public String title; //标题
    public String desc; //摘要

    public String actionText; //交互类型文案

    public String video_endcover; //视频尾页的封面

    public String video_cover; //视频起始封面

    /**
     * A plain int, so it reads 0 when never set rather than null; the same holds for height.
     */
    public int width; //宽度

    public int height; //高度


    /**
     * This tracking array and the ones below are stored and returned by reference, so a caller
     * that edits an array it got from a getter changes what this slot holds; an array that was
     * never set stays null.
     */
    public String[] video_vaild; //视频可见监测地址 百分比

    public String[] video_start; //视频开始播放（绝对）

    public String[] video_one_quarter; //视频播放1/4（绝对）

    public String[] video_one_half;//视频播放1/2（绝对）

    public String[] video_three_quarter;//视频播放3/4（绝对）

    public String[] video_complete;//视频播放完成（绝对）

    public String fromId;//源ID

    /**
     * Boxed Long, so getVideo_keep_time returns null when it was never set, and unboxing that null
     * throws NullPointerException.
     */
    public Long video_keep_time; //视频保留时长
    /**
     * This field and the two after it hold millisecond amounts as text, so callers must parse
     * them; a null or non-numeric value is not caught here.
     */
    public String cache_time_ms;//数据缓存时长（毫秒）

    public String valid_show_ms;//视频有效曝光时长（毫秒）

    public String valid_play_ms;//视频有效开始播放时长（毫秒）

    public String[] video_unmute;//视频取消静音（绝对）

    public String[] video_pause;//视频暂停（绝对）

    public String[] video_mute;//视频静音（绝对）

    public String[] video_replay;//视频再次播放（绝对）

    public String iconUrl;//icon url
    /**
     * Has no builder method; only setVideoUrl or a direct write fills it. That setter returns
     * void, unlike the other setters here, so it can't be chained.
     */
    public String videoUrl;

    public String iconTitle; //icon title

    public AdAppInfo adAppInfo;//app info

    public String ecpm;//ecpm

    /**
     * Boxed like fetchCount: null means never set, so callers that unbox either field must check
     * for null first.
     */
    public Integer clickableRange;//点击区域

    public Integer fetchCount;//一次性请求广告数量

    /**
     * Read back through getWxID and getWxPath rather than through getters named after the fields.
     */
    public String wx_mp_id;
    public String wx_mp_path;

    public Integer getFetchCount() {
        return fetchCount;
    }

    public String getEcpm() {
        return ecpm;
    }
    public AdAppInfo getAdAppInfo() {
        return adAppInfo;
    }
    public String getIconTitle() {
        return iconTitle;
    }
    public String getIconUrl() {
        return iconUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Integer getClickableRange() {
        return clickableRange;

    }

    /**
     * Writes adPatternType, a field inherited from BaseAdSlot; this class declares no getter for
     * it.
     */
    public void setAdPatternType(int adPatternType) {
        this.adPatternType = adPatternType;
    }

    public String[] getVideo_vaild() {
        return video_vaild;
    }

    public String[] getVideo_start() {
        return video_start;
    }

    public String[] getVideo_one_quarter() {
        return video_one_quarter;
    }

    public String[] getVideo_one_half() {
        return video_one_half;
    }

    public String[] getVideo_three_quarter() {
        return video_three_quarter;
    }

    public String[] getVideo_complete() {
        return video_complete;
    }

    public String getFromId() {
        return fromId;
    }

    public Long getVideo_keep_time() {
        return video_keep_time;
    }

    public String getCache_time_ms() {
        return cache_time_ms;
    }

    /**
     * Returns the slot itself so these setters can be chained; setValid_show_ms, setValid_play_ms
     * and setAd_pkg follow the same pattern.
     */
    public NativeAdSlot setCache_time_ms(String cache_time_ms) {
        this.cache_time_ms = cache_time_ms;
        return this;
    }

    public String getValid_show_ms() {
        return valid_show_ms;
    }

    public NativeAdSlot setValid_show_ms(String valid_show_ms) {
        this.valid_show_ms = valid_show_ms;
        return this;
    }

    public String getValid_play_ms() {
        return valid_play_ms;
    }

    public String[] getVideo_unmute() {
        return video_unmute;
    }



    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public NativeAdSlot setValid_play_ms(String valid_play_ms) {
        this.valid_play_ms = valid_play_ms;
        return this;
    }

    public String[] getVideo_pause() {
        return video_pause;
    }

    public String[] getVideo_mute() {
        return video_mute;
    }

    public String[] getVideo_replay() {
        return video_replay;
    }

    public String getAd_pkg() {
        return ad_pkg;
    }
    public NativeAdSlot setAd_pkg(String ad_pkg) {
        this.ad_pkg = ad_pkg;
        return this;
    }
    public String getFrom() {
        return from;
    }
    public String getContent() {
        return content;
    }

    public String getActionText() {
        return actionText;
    }


    public String getVideo_endcover() {
        return video_endcover;
    }


    public String getVideo_cover() {
        return video_cover;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getWxID() {
        return wx_mp_id;
    }

    public String getWxPath() {
        return wx_mp_path;
    }

    /**
     * Non-static inner class, so it can only be created from an existing slot (slot.new
     * RewardBuilder()), and every setter changes that slot at once. There is no separate staging
     * copy: the slot changes even if build() is never called, and two builders of one slot write
     * to the same fields.
     */
    public class RewardBuilder extends Builder<RewardBuilder, NativeAdSlot> {

        public RewardBuilder() {
        }

        /**
         * Hands the generic Builder base back this instance as its first type argument, so
         * inherited chaining methods can keep returning RewardBuilder.
         */
        @Override
        public RewardBuilder returnThis() {
            return this;
        }

        public RewardBuilder setActionText(String actionText) {
            NativeAdSlot.this.actionText = actionText;
            return this;
        }

        public RewardBuilder setAdAppInfo(AdAppInfo adAppInfo) {
            NativeAdSlot.this.adAppInfo = adAppInfo;
            return this;
        }

        /**
         * Fills cache_time_ms, the same field that setCache_time_ms on the slot writes; whichever
         * call runs last wins.
         */
        public RewardBuilder setCacheTime(String cache_time_ms) {
            NativeAdSlot.this.cache_time_ms = cache_time_ms;
            return this;
        }


        public RewardBuilder setClickableRange(Integer clickableRange) {
            NativeAdSlot.this.clickableRange = clickableRange;
            return this;
        }
        public RewardBuilder setContent(String content) {
            NativeAdSlot.this.content = content;
            return this;
        }
        public RewardBuilder setDesc(String desc) {
            NativeAdSlot.this.desc = desc;
            return this;
        }
        public RewardBuilder setEcpm(String ecpm) {
            NativeAdSlot.this.ecpm = ecpm;
            return this;
        }
        public RewardBuilder setFetchCount(Integer fetchCount) {
            NativeAdSlot.this.fetchCount = fetchCount;
            return this;
        }

        public RewardBuilder setFrom(String from) {
            NativeAdSlot.this.from = from;
            return this;
        }
        public RewardBuilder setFromId(String fromId) {
            NativeAdSlot.this.fromId = fromId;
            return this;
        }
        public RewardBuilder setHeight(int height) {
            NativeAdSlot.this.height = height;
            return this;
        }
        public RewardBuilder setIconTitle(String iconTitle) {
            NativeAdSlot.this.iconTitle = iconTitle;
            return this;
        }
        public RewardBuilder setIconUrl(String iconUrl) {
            NativeAdSlot.this.iconUrl = iconUrl;
            return this;
        }
        public RewardBuilder setPkg(String ad_pkg) {
            NativeAdSlot.this.ad_pkg = ad_pkg;
            return this;
        }
        public RewardBuilder setTitle(String title) {
            NativeAdSlot.this.title = title;
            return this;
        }

        public RewardBuilder setValid_play_ms(String valid_play_ms) {
            NativeAdSlot.this.valid_play_ms = valid_play_ms;
            return this;
        }
        public RewardBuilder setValid_show_ms(String valid_show_ms) {
            NativeAdSlot.this.valid_show_ms = valid_show_ms;
            return this;
        }

        public RewardBuilder setVideo_complete(String[] video_complete) {
            NativeAdSlot.this.video_complete = video_complete;
            return this;
        }

        public RewardBuilder setVideo_cover(String video_cover) {
            NativeAdSlot.this.video_cover = video_cover;
            return this;
        }

        public RewardBuilder setVideo_endcover(String video_endcover) {
            NativeAdSlot.this.video_endcover = video_endcover;
            return this;
        }
        public RewardBuilder setVideo_keep_time(Long video_keep_time) {
            NativeAdSlot.this.video_keep_time = video_keep_time;
            return this;
        }
        public RewardBuilder setVideo_mute(String[] video_mute) {
            NativeAdSlot.this.video_mute = video_mute;
            return this;
        }
        public RewardBuilder setVideo_one_half(String[] video_one_half) {
            NativeAdSlot.this.video_one_half = video_one_half;
            return this;
        }
        public RewardBuilder setVideo_one_quarter(String[] video_one_quarter) {
            NativeAdSlot.this.video_one_quarter = video_one_quarter;
            return this;
        }

        public RewardBuilder setVideo_pause(String[] video_pause) {
            NativeAdSlot.this.video_pause = video_pause;
            return this;
        }

        public RewardBuilder setVideo_replay(String[] video_replay) {
            NativeAdSlot.this.video_replay = video_replay;
            return this;
        }

        public RewardBuilder setVideo_start(String[] video_start) {
            NativeAdSlot.this.video_start = video_start;
            return this;
        }

        public RewardBuilder setVideo_three_quarter(String[] video_three_quarter) {
            NativeAdSlot.this.video_three_quarter = video_three_quarter;
            return this;
        }

        public RewardBuilder setVideo_unmute(String[] video_unmute) {
            NativeAdSlot.this.video_unmute = video_unmute;
            return this;
        }

        public RewardBuilder setVideo_vaild(String[] video_vaild) {
            NativeAdSlot.this.video_vaild = video_vaild;
            return this;
        }

        public RewardBuilder setWidth(int width) {
            NativeAdSlot.this.width = width;
            return this;
        }


        /**
         * Writes appName, a field inherited from BaseAdSlot, into the enclosing slot.
         */
        @Override
        public RewardBuilder setAppName(String appName) {
            NativeAdSlot.this.appName = appName;
            return this;
        }

        public RewardBuilder setWxMpId(String wx_mp_id) {
            NativeAdSlot.this.wx_mp_id = wx_mp_id;
            return this;
        }

        public RewardBuilder setWxMpPath(String wx_mp_path) {
            NativeAdSlot.this.wx_mp_path = wx_mp_path;
            return this;
        }

        /**
         * Returns the enclosing slot itself, not a new object, so calling build() twice yields the
         * same instance and later setter calls still change it.
         */
        @Override
        public NativeAdSlot build() {
             return NativeAdSlot.this;
        }
    }

}
