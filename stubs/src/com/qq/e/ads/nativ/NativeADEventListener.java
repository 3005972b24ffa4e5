package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT (YLH) ad network SDK, com.qq.e: a plain stand-in with the members this app calls.
 */
public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();
}
