/*
 * Int layout constants numbered 1 to 10, with no gaps or repeats; because they are plain ints,
 * nothing here rejects an out-of-range value such as 0 or 11.
 */
package com.selnolix.adx.opensdk;

/**
 * 开屏广告样式类型 1 - 图片竖屏，2 - 图片横屏，3 - 视频竖屏，4 - 视频横屏
 * 信息流广告样式类型 5 - 10
 */
public class PatternType {

    public static final int LAYOUT_IMAGE_PORTRAIT = 1;

    public static final int LAYOUT_IMAGE_LANDSCAPE = 2;

    public static final int LAYOUT_VIDEO_PORTRAIT = 3;

    public static final int LAYOUT_VIDEO_LANDSCAPE = 4;

    public static final int LAYOUT_FEED_IMAGES_1 = 5;

    public static final int LAYOUT_FEED_IMAGES_2 = 6;

    public static final int LAYOUT_FEED_IMAGES_3 = 7;

    public static final int LAYOUT_FEED_IMAGE_TEXT = 8;

    public static final int LAYOUT_FEED_VIDEO = 9;

    public static final int LAYOUT_FEED_VIDEO_TEXT = 10;


}
