/*
 * Holds the settings an app hands to the ad SDK at start-up: app and user identifiers, test and
 * debug switches, security and download-confirmation modes, and the classes to use for web views.
 * The nested Builder collects values over its defaults and filters some of them, and build()
 * copies every field into a new AdConfig through the private constructor. After building, most
 * values can only be read. The app id, test mode and download confirmation can still be changed on
 * the instance, and later readers of that same object see those changes.
 */
package com.selnolix.adx.opensdk;

import android.text.TextUtils;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.selnolix.adx.web.DownloadListener;

public class AdConfig {

    public static final int SECURE_HTTP = 0;
    public static final int SECURE_HTTPS = 1;
    public static final int SECURE_ALL = 2;

    public static final String GENDER_UNKNOWN = "-1";
    public static final String GENDER_MALE = "01";
    public static final String GENDER_FEMALE = "10";

    public static final int DOWNLOAD_CONFIRM_AUTO = 0;
    public static final int DOWNLOAD_CONFIRM_ALWAYS = 1;
    public static final int DOWNLOAD_CONFIRM_NEVER = 2;

    private String appId;
    private String userId;
    private String userGender;
    private String userKeywords;
    private String uuId;
    private Integer userType;
    private Integer userAge;

    private boolean isTest;
    private boolean enableDebug;
    private boolean enableNotify;
    private boolean enableOaid = true;

    /**
     * Holds one of the SECURE_ constants, and the builder starts it at SECURE_ALL.
     */
    private int secure;
    private int downloadConfirm;

    /**
     * The builder starts this at 1000.
     */
    private int splashSkipViewRenderDelay;
    private String serverUrl;
    private Class<? extends WebViewClient> webViewClient;
    private Class<? extends DownloadListener> webViewDownloadListener;

    public int downloadConfirm() {
        return downloadConfirm;
    }

    /**
     * Values such as 3 or -1 are dropped silently and the current mode stays.
     */
    public void downloadConfirm(int downloadConfirm) {
        if (DOWNLOAD_CONFIRM_AUTO == downloadConfirm || DOWNLOAD_CONFIRM_ALWAYS == downloadConfirm || DOWNLOAD_CONFIRM_NEVER == downloadConfirm) {
            this.downloadConfirm = downloadConfirm;
        }
    }

    /**
     * Starts with test off, debug off, notify on, OAID on, SECURE_ALL, automatic download
     * confirmation and a splash delay of 1000, while the string, class and Integer fields start as
     * null.
     */
    public static class Builder {
        private Class<? extends WebViewClient> webViewClient;
        private Class<? extends DownloadListener> webViewDownloadListener;
        private String appId;
        private String userId;
        private String userGender;
        private String userKeywords;
        private String uuId;
        private Integer userType;
        private Integer userAge;
        private boolean isTest = false;
        private boolean enableDebug = false;
        private boolean enableNotify = true;
        private boolean enableOaid = true;
        private int secure = AdConfig.SECURE_ALL;
        private int downloadConfirm = AdConfig.DOWNLOAD_CONFIRM_AUTO;
        private int splashSkipViewRenderDelay = 1000;
        private String serverUrl;


        /**
         * Null or empty keywords are ignored, so calling userKeywords("") after
         * userKeywords("news") keeps "news".
         */
        public Builder userKeywords(@NonNull String userKeyWords) {
            if (!TextUtils.isEmpty(userKeyWords)) {
                this.userKeywords = userKeyWords;
            }
            return this;
        }

        public Builder appId(@NonNull String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Each call makes a new AdConfig from the builder's current values, so one builder can
         * produce several configs.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }

        /**
         * Uses the same filter as AdConfig.downloadConfirm(int): anything other than 0, 1 or 2
         * keeps the previous choice, which is AUTO by default.
         */
        public Builder downloadConfirm(int downloadConfirm) {
            if (DOWNLOAD_CONFIRM_AUTO == downloadConfirm || DOWNLOAD_CONFIRM_ALWAYS == downloadConfirm || DOWNLOAD_CONFIRM_NEVER == downloadConfirm) {
                this.downloadConfirm = downloadConfirm;
            }
            return this;
        }

        public Builder enableDebug(boolean enableDebug) {
            this.enableDebug = enableDebug;
            return this;
        }

        public Builder isTest(boolean isTest) {
            this.isTest = isTest;
            return this;
        }

        /**
         * The ad server's base URL (ending in "/"); when unset, the built-in test or live host.
         */
        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder userId(@NonNull String userId) {
            this.userId = userId;
            return this;
        }

        public Builder uuId(@NonNull String uuId) {
            this.uuId = uuId;
            return this;
        }

        public Builder webViewClient(@NonNull Class<? extends WebViewClient> webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder webviewDownloadListener(@NonNull Class<? extends DownloadListener> webViewDownloadListener) {
            this.webViewDownloadListener = webViewDownloadListener;
            return this;
        }
    }

    /**
     * Being private, this can only be called from inside AdConfig, so build() is the way to get an
     * instance; strings and classes are copied by reference.
     */
    private AdConfig(Builder builder) {
        appId = builder.appId;
        uuId = builder.uuId;
        isTest = builder.isTest;
        enableDebug = builder.enableDebug;
        enableNotify = builder.enableNotify;
        enableOaid = builder.enableOaid;
        downloadConfirm = builder.downloadConfirm;
        secure = builder.secure;
        splashSkipViewRenderDelay = builder.splashSkipViewRenderDelay;
        userId = builder.userId;
        userType = builder.userType;
        userAge = builder.userAge;
        userGender = builder.userGender;
        userKeywords = builder.userKeywords;
        webViewDownloadListener = builder.webViewDownloadListener;
        webViewClient = builder.webViewClient;
        serverUrl = builder.serverUrl;
    }


    public String appId() {
        return appId;
    }

    public boolean enableDebug() {
        return enableDebug;
    }

    public boolean enableNotify() {
        return enableNotify;
    }

    public boolean enableOaid() {
        return enableOaid;
    }

    public boolean isTest() {
        return isTest;
    }

    public int secure() {
        return secure;
    }

    /**
     * Changes the built config in place and returns it for chaining; the Builder is not affected.
     */
    public AdConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AdConfig setTest(boolean test) {
        this.isTest = test;
        return this;
    }

    public String serverUrl() {
        return serverUrl;
    }

    public int splashSkipViewRenderDelay() {
        return splashSkipViewRenderDelay;
    }

    public Integer userAge() {
        return userAge;
    }

    public String userGender() {
        return userGender;
    }

    public String userId() {
        return userId;
    }

    public String userKeywords() {
        return userKeywords;
    }

    public Integer userType() {
        return userType;
    }

    public String uuId() {
        return uuId;
    }

    public Class<? extends WebViewClient> webViewClient() {
        return webViewClient;
    }

    public Class<? extends DownloadListener> webViewDownloadListener() {
        return webViewDownloadListener;
    }

}
