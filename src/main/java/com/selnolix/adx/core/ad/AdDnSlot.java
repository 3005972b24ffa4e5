/*
 * Read side of an ad's click target, plus setters for its image URLs and dUrl. The getDn_* and
 * getDp_* getters return URL arrays, while getDeep_link, getPackageName and getAppName return
 * single values.
 */
package com.selnolix.adx.core.ad;

/**
 * What an ad slot tells about its click target: download, deep link and their tracking lists.
 */
public interface AdDnSlot {
    int getInteractionType();

    String getAppName();

    void setImageUrls(String[] imageUrls);

    String[] getdUrl();

    void setdUrl(String[] dUrl);

    String[] getMonitorUrl();

    String getClickid();

    String getPackageName();

    String[] getClickUrl();

    String[] getDn_start();

    String[] getDn_succ();

    String[] getDn_inst_start();

    String[] getDn_inst_succ();

    String[] getDn_active();

    String[] getDp_start();

    String[] getDp_fail();

    String[] getDp_succ();

    String getDeep_link();
}
