/*
 * Carries the failed model with the error, so a subscriber's onError knows which request failed;
 * the message joins code and text with a space, so code 10005 gives a message starting "10005 ".
 */
package com.selnolix.componentbase.model;

/**
 * A failed ad request, as it travels through the request stream.
 */
public class AdRequestThrowable extends Throwable {
    public final AdInfoModel adInfoModel;
    public final String errorCode;
    public final String errorMsg;

    public AdRequestThrowable(AdInfoModel adInfoModel, String errorCode, String errorMsg) {
        super(errorCode + " " + errorMsg);
        this.adInfoModel = adInfoModel;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
