/*
 * Describes one ad request: the slot id, the number of ads, the auto-play and deep-link flags, and
 * the accepted image and express-view sizes. The Builder collects these values and build() copies
 * them into a fresh AdSlot. After that, only the ad count can change, through setAdCount.
 */
package com.selnolix.adx.opensdk;

public class AdSlot {

    private String adId;
    private int count;
    private boolean autoPlay = false;
    private boolean supportDeepLink;
    private int width;
    private int height;
    private int expressWidth;
    private int expressHeight;

    /**
     * Unset values stay 0 or false, and nothing checks sizes or counts, so a negative count passes
     * through unchanged.
     */
    public static class Builder {
        private String adId;
        private int count;
        private boolean autoPlay = false;
        private boolean supportDeepLink;
        private int width;
        private int height;
        private int expressWidth;
        private int expressHeight;

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setExpressHeight(int height) {
            this.expressHeight = height;
            return this;
        }

        public Builder setExpressWidth(int width) {
            this.expressWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public AdSlot build() {
            AdSlot slot = new AdSlot();
            slot.adId = adId;
            slot.supportDeepLink = supportDeepLink;
            slot.autoPlay = autoPlay;
            slot.width = width;
            slot.height = height;
            slot.expressWidth = expressWidth;
            slot.expressHeight = expressHeight;
            slot.count = count;
            return slot;
        }
    }

    public int getAdCount() {
        return count;
    }


    public String getAdId() {
        return adId;
    }


    /**
     * The stored int is widened to float, so an unset height reads as 0.0.
     */
    public float getExpressViewAcceptedHeight() {
        return expressHeight;
    }

    public float getExpressViewAcceptedWidth() {
        return expressWidth;
    }

    /**
     * Image sizes and express sizes are separate fields, so setting one pair leaves the other at
     * 0.
     */
    public int getImgAcceptedHeight() {
        return height;
    }

    public int getImgAcceptedWidth() {
        return width;
    }


    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }


    /**
     * The only setter after build; it overwrites the count the builder set.
     */
    public void setAdCount(int count) {
        this.count = count;
    }

}
