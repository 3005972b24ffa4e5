/*
 * Constants only; nothing here checks that a value is one of them.
 */
package com.selnolix.adx.opensdk;

/**
 * 广告类型 1 - 信息流，2 - 开屏
 */
public class ImpType {

    public static final int IMP_FEED = 1;
    public static final int IMP_SPLASH = 2;
}
