/*
 * Same shape as CellBean: the two strings are kept as given, with no accessors or setters.
 */
package com.selnolix.adx.model;

/**
 * One Wi-Fi scan result of the get_ad body.
 */
public class WifiBean {
    private String ssid;
    private String bssid;

    public WifiBean(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }
}
