package com.selnolix.adx.model;

/**
 * Each event is known only by its int value. The values are grouped in blocks: 1-4 load and show,
 * 10-20 playback, 30-35 download and install, 40-42 deeplink, 50-52 webview. A new code belongs in
 * its block's free values and must not reuse an existing one.
 */
public class EventConstants {

    public static final int EVENT_LOAD_SUCCESS = 1;
    public static final int EVENT_LOAD_FAIL = 2;
    public static final int EVENT_IMP = 3;
    public static final int EVENT_CLICK = 4;

    public static final int EVENT_PLAY_START = 10;
    public static final int EVENT_PLAY_DONE = 11;
    public static final int EVENT_PLAY_VALID = 12;
    /**
     * Playback progress at 25, 50 and 75 percent.
     */
    public static final int EVENT_PLAY_25 = 13;
    public static final int EVENT_PLAY_50 = 14;
    public static final int EVENT_PLAY_75 = 15;
    public static final int EVENT_PLAY_PAUSE = 16;
    public static final int EVENT_PLAY_CONTINUE = 17;

    public static final int EVENT_PLAY_MUTE = 18;
    public static final int EVENT_PLAY_UNMUTE = 19;
    public static final int EVENT_PLAY_REPLY = 20;

    //下载   安装
    public static final int EVENT_DL_START = 30;
    public static final int EVENT_DL_SUCCESS = 31;
    public static final int EVENT_DL_FAIL = 32;
    public static final int EVENT_DL_INSTALL_START = 33;
    public static final int EVENT_DL_INSTALL_SUCCESS = 34;
    public static final int EVENT_DL_INSTALL_FAIL = 35;

    //deeplink
    public static final int EVENT_DEEPLINK_START = 40;
    public static final int EVENT_DEEPLINK_SUCCESS = 41;
    public static final int EVENT_DEEPLINK_FAIL = 42;

    public static final int EVENT_WEBVIEW_START = 50;
    public static final int EVENT_WEBVIEW_SUCCESS = 51;
    public static final int EVENT_WEBVIEW_FAIL = 52;

}
