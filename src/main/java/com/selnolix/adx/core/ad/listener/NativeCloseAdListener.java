/*
 * Single callback through which a built native ad reports being closed.
 */
package com.selnolix.adx.core.ad.listener;

public interface NativeCloseAdListener {
    void onAdClsose();
}
