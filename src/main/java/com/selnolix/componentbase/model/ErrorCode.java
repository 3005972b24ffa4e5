/*
 * Each entry pairs a string code from 10001 to 10005 with a display message. The ad classes pass
 * both parts to onAdLoadError or AdRequestThrowable, the same way they pass network codes.
 */
package com.selnolix.componentbase.model;

/**
 * Errors of the middle layer, next to the codes the ad networks report.
 */
public enum ErrorCode {
    BUSINESS_AD_NO_AD_TYPE("10001", "该联盟不支持此广告类型"),
    AD_REQUEST_PARAMS_EXCEPTION("10002", "广告请求参数异常"),
    AD_REQUEST_TIMEOUT("10003", "广告请求超时"),
    AD_SWITCH_OFF("10004", "广告已关闭"),
    AD_EXPIRED("10005", "广告已过期");

    public final String errorCode;
    public final String errorMsg;

    ErrorCode(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
