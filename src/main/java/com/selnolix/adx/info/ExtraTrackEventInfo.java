/*
 * Holds four arrays of tracking URLs, one each for download start, download success, install start
 * and install success. The only constructor takes all four, so each instance starts with every
 * list given, null allowed. The chaining setters can replace any one list later.
 */
package com.selnolix.adx.info;

/**
 * 额外埋点线上配置
 */
 public class ExtraTrackEventInfo {
    private String[] down_start_url;
    private String[] down_success_url;
    private String[] install_start_url;
    private String[] install_success_url;

    /**
     * Stores the four arrays as given, without copying or null checks, in the order download
     * start, download success, install start, install success.
     */
    public ExtraTrackEventInfo(String[] down_start_url, String[] down_success_url, String[] install_start_url, String[] install_success_url) {
        this.down_start_url = down_start_url;
        this.down_success_url = down_success_url;
        this.install_start_url = install_start_url;
        this.install_success_url = install_success_url;
    }

    public String[] getDown_start_url() {
        return down_start_url;
    }

    public String[] getDown_success_url() {
        return down_success_url;
    }

    public String[] getInstall_start_url() {
        return install_start_url;
    }

    public String[] getInstall_success_url() {
        return install_success_url;
    }

    /**
     * Each setter returns this, so replacements can be chained, as in
     * info.setDown_start_url(a).setInstall_start_url(b).
     */
    public ExtraTrackEventInfo setDown_start_url(String[] down_start_url) {
        this.down_start_url = down_start_url;
        return this;
    }

    public ExtraTrackEventInfo setDown_success_url(String[] down_success_url) {
        this.down_success_url = down_success_url;
        return this;
    }

    public ExtraTrackEventInfo setInstall_start_url(String[] install_start_url) {
        this.install_start_url = install_start_url;
        return this;
    }

    public ExtraTrackEventInfo setInstall_success_url(String[] install_success_url) {
        this.install_success_url = install_success_url;
        return this;
    }
}
