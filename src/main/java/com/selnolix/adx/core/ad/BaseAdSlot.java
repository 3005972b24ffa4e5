/*
 * Holds one ad's slot data: identity, app details, creative pattern and the groups of tracking
 * URLs fired at load, exposure, click, download, deep-link, H5 and mini-program stages. Its
 * getters serve the AdDnSlot interface. Values are written through the inner Builder, whose
 * setters assign straight into the enclosing instance and return the subclass builder for
 * chaining. Because Builder is a non-static inner class, it must be created from an existing slot,
 * as in new NativeAdSlot().new RewardBuilder(), and that same slot is the one being filled. All
 * fields are public, so code can also assign them directly without going through the builder.
 */
package com.selnolix.adx.core.ad;

/**
 * des: 广告位基础信息
 **/
public class BaseAdSlot implements AdDnSlot {
    public String fromLogo;

    /**
     * Stays 0 when no builder setter runs; AdNative copies it into each ad data object it builds.
     */
    public int interactionType;

    public int getAdPatternType() {
        return adPatternType;
    }

    /**
     * Read through getAdPatternType; AdNative branches on this value to pick the video or image
     * path, and a value it does not list leads to the error callback.
     */
    public int adPatternType;

    /**
     * 广告位置ID
     */
    public String posId;
    public String appId;

    public String appName;
    public String packageName;

    public String deep_link;

    /**
     * These three are boxed so a missing value stays null; the getters hand back null rather than
     * 0, so unboxing callers must check first.
     */
    public Integer downNum;
    public Float score;
    public Integer comments;

    public String clickid;
    /**
     * 广告图片列表
     */
    public String[] imageUrls;
    /**
     * Stored as the array reference given, not a copy, and it can be replaced after building
     * through setdUrl.
     */
    public String[] dUrl;
    /**
     * 曝光监控地址
     */
    public String[] monitorUrl;
    /**
     * 加载结果上报地址
     */
    public String[] responUrl;
    /**
     * 点击地址
     */
    public String[] clickUrl;

    /**
     * 下载
     */
    public String[] dn_start;
    /**
     * Each stage array is only read back through its getter and is not checked here, so any of
     * them is null if it was never set.
     */
    public String[] dn_succ;
    public String[] dn_inst_start;
    public String[] dn_inst_succ;
    public String[] dn_active;

    /**
     * 应用内跳转
     */
    public String[] dp_start;
    public String[] dp_fail;
    public String[] dp_succ;

    /**
     * H5跳转
     */
    public String[] web_start;

    public String[] web_succ;
    public String[] web_fail;

    /**
     * 微信小程序跳转
     */
    public String[] wxmin_start;

    public String[] wxmin_succ;
    public String[] wxmin_fail;

    @Override
    public int getInteractionType() {
        return interactionType;
    }

    public Integer getDownNum() {
        return downNum;
    }

    public Float getScore() {
        return score;
    }

    public Integer getComments() {
        return comments;
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    /**
     * One of two setters on the slot itself, so the image list can be swapped after build;
     * NativeAdLoader calls it on the built slot for image creatives.
     */
    @Override
    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public String[] getdUrl() {
        return dUrl;
    }

    @Override
    public void setdUrl(String[] dUrl) {
        this.dUrl = dUrl;
    }

    @Override
    public String[] getMonitorUrl() {
        return monitorUrl;
    }

    @Override
    public String getClickid() {
        return clickid;
    }

    public String getPosId() {
        return posId;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    public String getFromLogo() {
        return fromLogo;
    }

    public String[] getResponUrl() {
        return responUrl;
    }

    @Override
    public String[] getClickUrl() {
        return clickUrl;
    }

    @Override
    public String[] getDn_start() {
        return dn_start;
    }

    @Override
    public String[] getDn_succ() {
        return dn_succ;
    }

    @Override
    public String[] getDn_inst_start() {
        return dn_inst_start;
    }

    @Override
    public String[] getDn_inst_succ() {
        return dn_inst_succ;
    }

    @Override
    public String[] getDn_active() {
        return dn_active;
    }

    @Override
    public String[] getDp_start() {
        return dp_start;
    }

    @Override
    public String[] getDp_fail() {
        return dp_fail;
    }

    @Override
    public String[] getDp_succ() {
        return dp_succ;
    }


    public String[] getWeb_start() {
        return web_start;
    }

    public String[] getWeb_succ() {
        return web_succ;
    }

    public String[] getWeb_fail() {
        return web_fail;
    }

    public String[] getWxmin_start() {
        return wxmin_start;
    }

    public String[] getWxmin_succ() {
        return wxmin_succ;
    }

    public String[] getWxmin_fail() {
        return wxmin_fail;
    }

    @Override
    public String getDeep_link() {
        return deep_link;
    }


    /**
     * Self-typed builder: T is the concrete builder so every setter returns it through returnThis
     * and chains keep the subclass type, and K is the slot type build hands back. Setters write to
     * BaseAdSlot.this at once, so a value is on the slot even before build, and calling a setter
     * twice keeps the later value.
     */
    public abstract class Builder<T extends Builder, K extends BaseAdSlot> {

        public T setInteractionType(int interactionType) {
            BaseAdSlot.this.interactionType = interactionType;
            return returnThis();
        }

        public T setDownNum(Integer downNum) {
            BaseAdSlot.this.downNum = downNum;
            return returnThis();
        }

        public T setScore(Float score) {
            BaseAdSlot.this.score = score;
            return returnThis();
        }

        public T setComments(Integer comments) {
            BaseAdSlot.this.comments = comments;
            return returnThis();
        }

        public T setPosId(String posId) {
            BaseAdSlot.this.posId = posId;
            return returnThis();
        }

        public T setAppId(String appId) {
            BaseAdSlot.this.appId = appId;
            return returnThis();
        }

        public T setAppName(String appName) {
            BaseAdSlot.this.appName = appName;
            return returnThis();
        }

        public T setPackageName(String packageName) {
            BaseAdSlot.this.packageName = packageName;
            return returnThis();
        }

        public T setFromLogo(String logo) {
            BaseAdSlot.this.fromLogo = logo;

            return returnThis();
        }

        /**
         * Named setDeepLink, while the field and getter use deep_link.
         */
        public T setDeepLink(String deep_link) {
            BaseAdSlot.this.deep_link = deep_link;
            return returnThis();
        }

        public T setClickid(String clickid) {
            BaseAdSlot.this.clickid = clickid;
            return returnThis();
        }

        /**
         * Shares the caller's array, so later edits to that array show through getImageUrls.
         */
        public T setImageUrls(String[] imageUrls) {
            BaseAdSlot.this.imageUrls = imageUrls;
            return returnThis();
        }

        public T setDUrl(String[] dUrl) {
            BaseAdSlot.this.dUrl = dUrl;
            return returnThis();
        }

        public T setMonitorUrl(String[] monitorUrl) {
            BaseAdSlot.this.monitorUrl = monitorUrl;
            return returnThis();
        }

        public T setResponUrl(String[] responUrl) {
            BaseAdSlot.this.responUrl = responUrl;
            return returnThis();
        }


        public T setClickUrl(String[] clickUrl) {
            BaseAdSlot.this.clickUrl = clickUrl;
            return returnThis();
        }

        public T setDn_start(String[] dn_start) {
            BaseAdSlot.this.dn_start = dn_start;
            return returnThis();
        }

        public T setDn_succ(String[] dn_succ) {
            BaseAdSlot.this.dn_succ = dn_succ;
            return returnThis();
        }

        public T setDn_inst_start(String[] dn_inst_start) {
            BaseAdSlot.this.dn_inst_start = dn_inst_start;
            return returnThis();
        }

        public T setDn_inst_succ(String[] dn_inst_succ) {
            BaseAdSlot.this.dn_inst_succ = dn_inst_succ;
            return returnThis();
        }

        public T setDn_active(String[] dn_active) {
            BaseAdSlot.this.dn_active = dn_active;
            return returnThis();
        }

        public T setDp_start(String[] dp_start) {
            BaseAdSlot.this.dp_start = dp_start;
            return returnThis();
        }

        public T setDp_fail(String[] dp_fail) {
            BaseAdSlot.this.dp_fail = dp_fail;
            return returnThis();
        }

        public T setDp_succ(String[] dp_succ) {
            BaseAdSlot.this.dp_succ = dp_succ;
            return returnThis();
        }

        public T setWeb_start(String[] web_start) {
            BaseAdSlot.this.web_start = web_start;
            return returnThis();
        }

        public T setWeb_succ(String[] web_succ) {
            BaseAdSlot.this.web_succ = web_succ;
            return returnThis();
        }

        public T setWeb_fail(String[] web_fail) {
            BaseAdSlot.this.web_fail = web_fail;
            return returnThis();
        }

        /**
         * These setters spell the group WxMin while the fields and getters use wxmin.
         */
        public T setWxMin_start(String[] wxmin_start) {
            BaseAdSlot.this.wxmin_start = wxmin_start;
            return returnThis();
        }

        public T setWxMin_succ(String[] wxmin_succ) {
            BaseAdSlot.this.wxmin_succ = wxmin_succ;
            return returnThis();
        }

        public T setWxMin_fail(String[] wxmin_fail) {
            BaseAdSlot.this.wxmin_fail = wxmin_fail;
            return returnThis();
        }

        public T setAdPatternType(int adPatternType) {
            BaseAdSlot.this.adPatternType = adPatternType;
            return returnThis();
        }

        /**
         * Supplied by each subclass builder to return the finished K; the setters above have
         * already written their values into the enclosing slot.
         */
        public abstract K build();

        /**
         * Must return the concrete builder itself, since every setter returns its result and
         * chaining depends on it.
         */
        public abstract T returnThis();
    }

}
