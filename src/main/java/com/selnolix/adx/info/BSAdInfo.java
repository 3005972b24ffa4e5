/*
 * Holds one ad as a mutable bean. It covers what to show (title, text, image and video URLs, icon,
 * rating and counts), where a click leads (click URLs, deep link, package name and a target_type
 * code), and arrays of tracking URLs grouped by event, such as download, install, deep link, video
 * progress, web template and mini-program wake-up. Every field starts null and numbers are boxed,
 * so an absent value stays null instead of becoming 0. Values go in through setters, some
 * returning void and some returning this, and come out unchanged through getters. toString renders
 * most of them for logs.
 */
package com.selnolix.adx.info;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 广告信息
 */
public class BSAdInfo implements Serializable {
    private String ader_id; // 广告id
    private String from; // 不需要
    private String from_id; // 不需要
    private String app_name; // 应用名称, 有的话需要
    private String cid; // cid
    /**
     * Like every String[] field here, this is null when unset and stored by reference. setClickUrl
     * keeps the caller's array and getClickUrl returns that same array, so edits made through
     * either side are shared.
     */
    private String[] clickUrl; // 点击跳转链接
    private String content; // 描述内容 非必须, 有则展示，没有隐藏
    /**
     * Boxed, as are all numeric fields in this class. Reading it into an int while it is unset
     * throws NullPointerException, so check for null first.
     */
    private Integer creative_type; // 创意样式 4
    /**
     * An array, so several download URLs can be carried. Code that needs a single URL must pick an
     * index and handle null or an empty array.
     */
    private String[] dUrl; // 下载链接 一般为apk下载地址或者应用宝下载链接
    private String[] dn_active; // 下载内部链接 不需要
    private String[] dn_inst_start; // 下载 不需要
    private String[] dn_inst_succ; // 下载 不需要
    /**
     * dn_inst_fail and dn_fail have setters that return this, while the other dn_ setters return
     * void.
     */
    private String[] dn_inst_fail;
    private String[] dn_start; // 下载 不需要
    private String[] dn_succ; // 下载 不需要
    private String[] dn_fail;
    /**
     * Width and height are separate boxed values and either may be null. An aspect ratio such as
     * 1280/720 = 1.78 needs both checked, and dividing the int values truncates to 1 unless one is
     * converted to float first.
     */
    private Integer width; // px
    private Integer height; // px
    private String[] monitorUrl; // 上报地址
    private String[] responUrl; // 返回值地址
    /**
     * A plain string with no format check; an empty string and null are both possible and are
     * distinct.
     */
    private String package_name; // 包名 跳转应用需要
    private String pid; // 渠道号
    private String[] srcUrls; // 资源链接
    /**
     * A switch on target_type unboxes it and throws NullPointerException when it is null. The
     * listed codes are not checked here, so any integer can be stored.
     */
    private Integer target_type; // 跳转样式 1内置webview 2外部浏览器 3跳转应用 4下载apk 5下载应用
    private String video_endcover;
    /**
     * The only Long field; like the others, it is null until setVideo_keep_time is called.
     */
    private Long video_keep_time;
    private String title;
    private String subtitle;
    /**
     * A single String, unlike the click URLs, which are arrays; it is null when unset.
     */
    private String deep_link; // 跳转deep link
    /**
     * The dp_ arrays are tracking URLs tied to the deep link step, and all three have void
     * setters.
     */
    private String[] dp_start; // 不需要
    private String[] dp_fail; // 不需要
    private String[] dp_succ; // 不需要
    /**
     * The video progress arrays follow the steps start, 1/4, 1/2, 3/4 and complete. Each is a
     * separate array that may be null on its own.
     */
    private String[] video_start; // 不需要
    private String[] video_one_quarter; // 不需要
    private String[] video_one_half; // 不需要
    private String[] video_three_quarter; // 不需要
    private String[] video_complete; // 不需要
    private String[] video_pause;
    private String[] video_mute; // 不需要
    private String[] video_unmute;
    private String[] video_replay; // 不需要
    /**
     * Its accessors are getVideo_vaild and setVideo_vaild, and the setter returns this.
     */
    private String[] video_vaild;
    private String video_cover;
    /**
     * Each SdkAdInfo entry carries its own ids and URL strings. SdkAdInfo does not override
     * toString, so Arrays.toString in toString prints each entry as its class name and hash code.
     */
    private SdkAdInfo[] sdk;
    private String clickid; // 点击上报参数
    private String action_text; // 立即下载/浏览网页
    private String icon; // ios 桌面缩略图url
    private String icon_title; // ios 桌面缩略图文本
    private String from_logo; // 广告来源 如 广告
    private Integer down_num; // 下载量 如 23456
    /**
     * A Float, so a value such as 4 prints as 4.0 in toString.
     */
    private Float score; // 评分 1-5 如 4
    private Integer comments; // 评论数 如 1345 或者 134万
    private Integer clickable_range; // 点击有效热区 1点击图片可点击 2点击广告可点击
    /**
     * Kept as text rather than a number, so ordering by ecpm needs parsing first. As strings "10"
     * sorts before "2.5", but as numbers it sorts after. The reader must handle null or
     * non-numeric text.
     */
    private String ecpm;

    /* sdk广告字段 */
    private String cache_time_ms; // 缓存时间
    /**
     * These millisecond values, like cache_time_ms above, are Strings, so callers parse them; for
     * example, Long.parseLong("3000") gives 3000. Null, or text that throws NumberFormatException,
     * must be handled by the caller.
     */
    private String valid_play_ms; // 3000 ms算有效果视频了
    private String valid_show_ms; // 1000 ms 有效展示时间
    /**
     * Separate from package_name. The two are never synced, so setting one leaves the other
     * unchanged.
     */
    private String ad_pkg;

    /**
     * The getter returns the stored object itself, and the setter returns this.
     */
    private AdAppInfo adAppInfo;

    private String templateId; // 模版id

    /**
     * Independent of clickable_range, which uses similar 1/2 codes; nothing here keeps the two in
     * step.
     */
    private Integer click_area_type; // 点击区域 1仅图片 2按钮和图片

    private String layout; // 布局样式
    /**
     * The web_ and wxmin_ fields below hold URL arrays for the start, success and failure of a
     * step, and their setters return this.
     */
    private String[] web_fail; //webview 加载模板失败监测
    private String[] web_start; //webview 加载模板开始
    private String[] web_succ; //webview 加载模板 成功

    private String[] wxmin_start; // 开始唤醒微信小程序链接
    private String[] wxmin_fail; //唤醒微信小程序失败链接
    private String[] wxmin_succ; //唤醒微信小程序成功链接

    // 微信小程序唤端跳转
    private String wx_mp_id;
    /**
     * Unlike the other fields, wx_mp_id and wx_mp_path have accessors whose names drop the
     * underscores: getWxMpId, getWxMpPath, setWxMpId and setWxMpPath.
     */
    private String wx_mp_path;
    /**
     * Whole seconds. An API that wants milliseconds needs the value times 1000, so 3 becomes 3000,
     * after a null check.
     */
    private Integer click_delay; // 点击延时 以秒为单位

    /**
     * Leaves every field null. There is no other constructor, so each value arrives through a
     * setter.
     */
    public BSAdInfo() {
    }

    /**
     * String fields are printed inside single quotes, while numbers and arrays are not. An unset
     * title shows as title='null' and an unset width as width=null.
     */
    @Override
    public String toString() {
        // The label reads AdInfo. Several fields are
        // left out, including subtitle, layout, templateId, adAppInfo, click_delay, the timing
        // strings and the dn_fail, web_, wxmin_ and wx_mp_ fields, so logs will not show them.
        // Arrays.toString prints null for a null array.
        return "AdInfo{" +
                "ader_id='" + ader_id + '\'' +
                ", from='" + from + '\'' +
                ", from_id='" + from_id + '\'' +
                ", app_name='" + app_name + '\'' +
                ", cid='" + cid + '\'' +
                ", clickUrl=" + Arrays.toString(clickUrl) +
                ", content='" + content + '\'' +
                ", creative_type=" + creative_type +
                ", dUrl=" + Arrays.toString(dUrl) +
                ", dn_active=" + Arrays.toString(dn_active) +
                ", dn_inst_start=" + Arrays.toString(dn_inst_start) +
                ", dn_inst_succ=" + Arrays.toString(dn_inst_succ) +
                ", dn_start=" + Arrays.toString(dn_start) +
                ", dn_succ=" + Arrays.toString(dn_succ) +
                ", width=" + width +
                ", height=" + height +
                ", monitorUrl=" + Arrays.toString(monitorUrl) +
                ", responUrl=" + Arrays.toString(responUrl) +
                ", package_name='" + package_name + '\'' +
                ", pid='" + pid + '\'' +
                ", srcUrls=" + Arrays.toString(srcUrls) +
                ", target_type=" + target_type +
                ", video_endcover='" + video_endcover + '\'' +
                ", video_keep_time=" + video_keep_time +
                ", title='" + title + '\'' +
                ", deep_link='" + deep_link + '\'' +
                ", dp_start=" + Arrays.toString(dp_start) +
                ", dp_fail=" + Arrays.toString(dp_fail) +
                ", dp_succ=" + Arrays.toString(dp_succ) +
                ", video_start=" + Arrays.toString(video_start) +
                ", video_one_quarter=" + Arrays.toString(video_one_quarter) +
                ", video_one_half=" + Arrays.toString(video_one_half) +
                ", video_three_quarter=" + Arrays.toString(video_three_quarter) +
                ", video_complete=" + Arrays.toString(video_complete) +
                ", video_pause=" + Arrays.toString(video_pause) +
                ", video_mute=" + Arrays.toString(video_mute) +
                ", video_unmute=" + Arrays.toString(video_unmute) +
                ", video_replay=" + Arrays.toString(video_replay) +
                ", video_cover='" + video_cover + '\'' +
                ", sdk=" + Arrays.toString(sdk) +
                ", clickid='" + clickid + '\'' +
                ", action_text='" + action_text + '\'' +
                ", icon='" + icon + '\'' +
                ", icon_title='" + icon_title + '\'' +
                ", from_logo='" + from_logo + '\'' +
                ", down_num=" + down_num +
                ", score=" + score +
                ", comments=" + comments +
                ", clickable_range=" + clickable_range +
                ", ecpm='" + ecpm + '\'' +
                '}';
    }

    /**
     * Getters return fields exactly as stored, with no defaults or copies: null stays null, and
     * arrays are the stored instances.
     */
    public String getAction_text() {
        return action_text;
    }

    public AdAppInfo getAdAppInfo() {
        return adAppInfo;
    }

    public String getAd_pkg() {
        return ad_pkg;
    }

    public String getAder_id() {
        return ader_id;
    }

    public String getApp_name() {
        return app_name;
    }

    /**
     * Returns the raw text; parsing it and falling back on null are left to the caller.
     */
    public String getCache_time_ms() {
        return cache_time_ms;
    }

    public String getCid() {
        return cid;
    }

    public String[] getClickUrl() {
        return clickUrl;
    }

    public Integer getClick_area_type() {
        return click_area_type;
    }

    public Integer getClick_delay() {
        return click_delay;
    }

    public Integer getClickable_range() {
        return clickable_range;
    }

    public String getClickid() {
        return clickid;
    }

    public Integer getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public Integer getCreative_type() {
        return creative_type;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public String[] getDn_active() {
        return dn_active;
    }

    public String[] getDn_fail() {
        return dn_fail;
    }

    public String[] getDn_inst_fail() {
        return dn_inst_fail;
    }

    public String[] getDn_inst_start() {
        return dn_inst_start;
    }

    public String[] getDn_inst_succ() {
        return dn_inst_succ;
    }

    public String[] getDn_start() {
        return dn_start;
    }

    public String[] getDn_succ() {
        return dn_succ;
    }

    public Integer getDown_num() {
        return down_num;
    }

    public String[] getDp_fail() {
        return dp_fail;
    }

    public String[] getDp_start() {
        return dp_start;
    }

    public String[] getDp_succ() {
        return dp_succ;
    }

    /**
     * Raw text as stored, neither rounded nor parsed.
     */
    public String getEcpm() {
        return ecpm;
    }

    public String getFrom() {
        return from;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getFrom_logo() {
        return from_logo;
    }

    public Integer getHeight() {
        return height;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_title() {
        return icon_title;
    }

    public String getLayout() {
        return layout;
    }

    public String[] getMonitorUrl() {
        return monitorUrl;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPid() {
        return pid;
    }

    public String[] getResponUrl() {
        return responUrl;
    }

    public Float getScore() {
        return score;
    }

    public SdkAdInfo[] getSdk() {
        return sdk;
    }

    public String[] getSrcUrls() {
        return srcUrls;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Compare with equals or after a null check. Using == against an int literal unboxes the value
     * and throws NullPointerException when it is unset.
     */
    public Integer getTarget_type() {
        return target_type;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public String getValid_play_ms() {
        return valid_play_ms;
    }

    public String getValid_show_ms() {
        return valid_show_ms;
    }

    public String[] getVideo_complete() {
        return video_complete;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public String getVideo_endcover() {
        return video_endcover;
    }

    /**
     * Returns null when unset; assigning the result to a long unboxes it and throws in that case.
     */
    public Long getVideo_keep_time() {
        return video_keep_time;
    }

    public String[] getVideo_mute() {
        return video_mute;
    }

    public String[] getVideo_one_half() {
        return video_one_half;
    }

    public String[] getVideo_one_quarter() {
        return video_one_quarter;
    }

    public String[] getVideo_pause() {
        return video_pause;
    }

    public String[] getVideo_replay() {
        return video_replay;
    }

    public String[] getVideo_start() {
        return video_start;
    }

    public String[] getVideo_three_quarter() {
        return video_three_quarter;
    }

    public String[] getVideo_unmute() {
        return video_unmute;
    }

    public String[] getVideo_vaild() {
        return video_vaild;
    }

    public String[] getWeb_fail() {
        return web_fail;
    }

    public String[] getWeb_start() {
        return web_start;
    }

    public String[] getWeb_succ() {
        return web_succ;
    }

    public Integer getWidth() {
        return width;
    }

    public String getWxMpId() {
        return wx_mp_id;
    }

    public String getWxMpPath() {
        return wx_mp_path;
    }

    public String[] getWxmin_fail() {
        return wxmin_fail;
    }

    public String[] getWxmin_start() {
        return wxmin_start;
    }

    public String[] getWxmin_succ() {
        return wxmin_succ;
    }

    /**
     * The lowercase d follows the field name dUrl, and the matching setter is setdUrl.
     */
    public String[] getdUrl() {
        return dUrl;
    }

    /**
     * Setters come in two shapes: void ones like this, and ones that return this. Only the second
     * kind chains, and a void setter can only end a chain. For example,
     * b.setLayout(x).setTitle(y); compiles, but b.setTitle(y).setLayout(x) does not.
     */
    public void setAction_text(String action_text) {
        this.action_text = action_text;
    }

    /**
     * Returns this for chaining; the object is stored without a copy.
     */
    public BSAdInfo setAdAppInfo(AdAppInfo adAppInfo) {
        this.adAppInfo = adAppInfo;
        return this;
    }

    public BSAdInfo setAd_pkg(String ad_pkg) {
        this.ad_pkg = ad_pkg;
        return this;
    }

    public void setAder_id(String ader_id) {
        this.ader_id = ader_id;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public BSAdInfo setCache_time_ms(String cache_time_ms) {
        this.cache_time_ms = cache_time_ms;
        return this;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Stores the caller's array reference, so changes the caller makes to it afterwards are seen
     * by this ad.
     */
    public void setClickUrl(String[] clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * Returns this, so it can sit in a chain with setClick_delay.
     */
    public BSAdInfo setClick_area_type(Integer click_area_type) {
        this.click_area_type = click_area_type;
        return this;
    }

    /**
     * Stored as given, with no check that the delay is non-negative.
     */
    public BSAdInfo setClick_delay(Integer click_delay) {
        this.click_delay = click_delay;
        return this;
    }

    public void setClickable_range(Integer clickable_range) {
        this.clickable_range = clickable_range;
    }

    public void setClickid(String clickid) {
        this.clickid = clickid;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreative_type(Integer creative_type) {
        this.creative_type = creative_type;
    }

    public void setDeep_link(String deep_link) {
        this.deep_link = deep_link;
    }

    public void setDn_active(String[] dn_active) {
        this.dn_active = dn_active;
    }

    /**
     * Returns this, unlike setDn_start and setDn_succ, which return void.
     */
    public BSAdInfo setDn_fail(String[] dn_fail) {
        this.dn_fail = dn_fail;
        return this;
    }

    public BSAdInfo setDn_inst_fail(String[] dn_inst_fail) {
        this.dn_inst_fail = dn_inst_fail;
        return this;
    }

    public void setDn_inst_start(String[] dn_inst_start) {
        this.dn_inst_start = dn_inst_start;
    }

    public void setDn_inst_succ(String[] dn_inst_succ) {
        this.dn_inst_succ = dn_inst_succ;
    }

    public void setDn_start(String[] dn_start) {
        this.dn_start = dn_start;
    }

    public void setDn_succ(String[] dn_succ) {
        this.dn_succ = dn_succ;
    }

    public void setDown_num(Integer down_num) {
        this.down_num = down_num;
    }

    public void setDp_fail(String[] dp_fail) {
        this.dp_fail = dp_fail;
    }

    public void setDp_start(String[] dp_start) {
        this.dp_start = dp_start;
    }

    public void setDp_succ(String[] dp_succ) {
        this.dp_succ = dp_succ;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setFrom_logo(String from_logo) {
        this.from_logo = from_logo;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon_title(String icon_title) {
        this.icon_title = icon_title;
    }

    public BSAdInfo setLayout(String layout) {
        this.layout = layout;
        return this;
    }

    public void setMonitorUrl(String[] monitorUrl) {
        this.monitorUrl = monitorUrl;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setResponUrl(String[] responUrl) {
        this.responUrl = responUrl;
    }

    /**
     * Accepts any Float; the 1-5 range in the field note is not enforced.
     */
    public void setScore(Float score) {
        this.score = score;
    }

    /**
     * Stores the array reference; entries are not copied or checked for null.
     */
    public void setSdk(SdkAdInfo[] sdk) {
        this.sdk = sdk;
    }

    public void setSrcUrls(String[] srcUrls) {
        this.srcUrls = srcUrls;
    }

    public BSAdInfo setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * No check that the value is one of the listed target codes.
     */
    public void setTarget_type(Integer target_type) {
        this.target_type = target_type;
    }

    public BSAdInfo setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes the millisecond count as text, and nothing checks that it is numeric.
     */
    public BSAdInfo setValid_play_ms(String valid_play_ms) {
        this.valid_play_ms = valid_play_ms;
        return this;
    }

    public BSAdInfo setValid_show_ms(String valid_show_ms) {
        this.valid_show_ms = valid_show_ms;
        return this;
    }

    public void setVideo_complete(String[] video_complete) {
        this.video_complete = video_complete;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public void setVideo_endcover(String video_endcover) {
        this.video_endcover = video_endcover;
    }

    public void setVideo_keep_time(Long video_keep_time) {
        this.video_keep_time = video_keep_time;
    }

    public void setVideo_mute(String[] video_mute) {
        this.video_mute = video_mute;
    }

    public void setVideo_one_half(String[] video_one_half) {
        this.video_one_half = video_one_half;
    }

    public void setVideo_one_quarter(String[] video_one_quarter) {
        this.video_one_quarter = video_one_quarter;
    }

    public void setVideo_pause(String[] video_pause) {
        this.video_pause = video_pause;
    }

    public void setVideo_replay(String[] video_replay) {
        this.video_replay = video_replay;
    }

    public void setVideo_start(String[] video_start) {
        this.video_start = video_start;
    }

    public void setVideo_three_quarter(String[] video_three_quarter) {
        this.video_three_quarter = video_three_quarter;
    }

    public void setVideo_unmute(String[] video_unmute) {
        this.video_unmute = video_unmute;
    }

    public BSAdInfo setVideo_vaild(String[] video_vaild) {
        this.video_vaild = video_vaild;
        return this;
    }

    public BSAdInfo setWeb_fail(String[] web_fail) {
        this.web_fail = web_fail;
        return this;
    }

    public BSAdInfo setWeb_start(String[] web_start) {
        this.web_start = web_start;
        return this;
    }

    public BSAdInfo setWeb_succ(String[] web_succ) {
        this.web_succ = web_succ;
        return this;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * Writes wx_mp_id and returns this; pair it with setWxMpPath to set both values.
     */
    public BSAdInfo setWxMpId(String wx_mp_id) {
        this.wx_mp_id = wx_mp_id;
        return this;
    }

    public BSAdInfo setWxMpPath(String wx_mp_path) {
        this.wx_mp_path = wx_mp_path;
        return this;
    }

    public BSAdInfo setWxmin_fail(String[] wxmin_fail) {
        this.wxmin_fail = wxmin_fail;
        return this;
    }

    public BSAdInfo setWxmin_start(String[] wxmin_start) {
        this.wxmin_start = wxmin_start;
        return this;
    }

    public BSAdInfo setWxmin_succ(String[] wxmin_succ) {
        this.wxmin_succ = wxmin_succ;
        return this;
    }

    /**
     * Stores the array as passed, so a null here makes getdUrl return null.
     */
    public void setdUrl(String[] dUrl) {
        this.dUrl = dUrl;
    }
}
