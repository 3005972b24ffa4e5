/*
 * Gson fills code; a missing code stays 0 and counts as failure.
 */
package com.data.plus.statistic.bean;

/** The statistics server's answer: {"code":200} on success. */
public final class XNResponse {
    private int code;

    public boolean isSuccess() {
        return code == 200;
    }
}
