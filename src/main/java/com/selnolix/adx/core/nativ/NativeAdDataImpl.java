/*
 * Holds one native ad's display data and binds it to app views for exposure and click reporting.
 * The constructor copies the slot's click, deep link, download and tracking settings into a
 * BSAdInfo, which both click handling and the video tracking adapter read. The inner Builder fills
 * the display fields on this same instance. bindAdToView reports exposure through an EmptyView and
 * handles clicks through ClickHandler, while bindMediaView places the video view and reports
 * exposure through MExposureCheckerHelper. The slot's pattern type decides which path reports
 * adapter exposure, and the two checks exclude each other, so only one path can fire it.
 */
package com.selnolix.adx.core.nativ;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selnolix.adx.BaseAd;
import com.selnolix.adx.core.ad.listener.NativeCloseAdListener;
import com.selnolix.adx.core.ad.listener.nativ.NativeAdapterAdListener;
import com.selnolix.adx.core.nativ.check.MExposureCheckerHelper;
import com.selnolix.adx.core.nativ.empty.EmptyView;
import com.selnolix.adx.core.nativ.listener.MidesAdMediaListener;
import com.selnolix.adx.core.nativ.listener.NativeAdInteractionListener;
import com.selnolix.adx.data.NativeAdData;
import com.selnolix.adx.data.TouchPosition;
import com.selnolix.adx.download.DownloadWorker;
import com.selnolix.adx.info.AdAppInfo;
import com.selnolix.adx.info.AdErrorCode;
import com.selnolix.adx.info.BSAdInfo;
import com.selnolix.adx.opensdk.PatternType;
import com.selnolix.adx.utils.ClickHandler;
import com.selnolix.adx.utils.LogUtil;
import com.selnolix.adx.videoplayer.player.VideoView;
import com.selnolix.adx.videoplayer.player.VideosView;

import java.util.List;

public class NativeAdDataImpl extends BaseAd implements NativeAdData {

    private String title;
    private String desc;
    private String iconUrl;
    private String[] imgUrls;
    private String souce;
    private int height;
    private int width;
    private String action;
    private String ecpm;
    private String cache_time_ms;
    /**
     * Set by the Builder and returned by getAdPatternType, but the exposure checks read
     * nativeAdSlot.getAdPatternType() instead, so the two values can differ.
     */
    private int adPatternType;
    private NativeAdSlot nativeAdSlot;
    private NativeAdapterAdListener adListener;
    /**
     * Built once in the constructor and shared with ClickHandler and with every
     * MediaListenerAdapter that bindMediaView creates.
     */
    private BSAdInfo info;
    private AdAppInfo adAppInfo;
    private NativeCloseAdListener closeAdListener;
    private boolean showDetail;
    /**
     * Stored by the Builder, but getInteractionType returns the slot's value rather than this
     * field.
     */
    private int interactionType;
    private VideosView videosView;

    /**
     * The slot is read at once, so a null slot fails construction. Values are copied a single
     * time, and later changes behind the slot's getters do not reach info.
     */
    public NativeAdDataImpl(@NonNull NativeAdSlot nativeAdSlot, @NonNull NativeAdapterAdListener adListener){
        this.nativeAdSlot = nativeAdSlot;
        this.adListener = adListener;
        info = new BSAdInfo();
        info.setClickUrl(nativeAdSlot.getClickUrl());
        info.setDeep_link(nativeAdSlot.getDeep_link());
        info.setTarget_type(nativeAdSlot.getInteractionType());
        info.setdUrl(nativeAdSlot.getdUrl());
        info.setWxMpId(nativeAdSlot.getWxID());
        info.setWxMpPath(nativeAdSlot.getWxPath());
        info.setAd_pkg(nativeAdSlot.getAd_pkg());

        info.setAdAppInfo(nativeAdSlot.getAdAppInfo());
        info.setDn_start(nativeAdSlot.getDn_start());
        info.setDn_succ(nativeAdSlot.getDn_succ());
        info.setDn_inst_start(nativeAdSlot.getDn_inst_start());
        info.setDn_inst_succ(nativeAdSlot.getDn_inst_succ());

        info.setWeb_start(nativeAdSlot.getWeb_start());
        info.setWeb_succ(nativeAdSlot.getWeb_succ());
        info.setWeb_fail(nativeAdSlot.getWeb_fail());

        info.setDp_start(nativeAdSlot.getDp_start());
        info.setDp_succ(nativeAdSlot.getDp_succ());
        info.setDp_fail(nativeAdSlot.getDp_fail());

        info.setWxmin_start(nativeAdSlot.getWxmin_start());
        info.setWxmin_succ(nativeAdSlot.getWxmin_succ());
        info.setWxmin_fail(nativeAdSlot.getWxmin_fail());
    }

    /**
     * 广告曝光
     */
    private void onAdExposure(NativeAdInteractionListener listener) {
        // Video pattern types are skipped here because bindMediaView reports their exposure. The
        // app's interaction listener is told only after the adapter listener, and only on this
        // non-video path.
        if (adListener != null && nativeAdSlot.getAdPatternType() != PatternType.LAYOUT_FEED_VIDEO && nativeAdSlot.getAdPatternType() != PatternType.LAYOUT_FEED_VIDEO_TEXT){
            LogUtil.d("广告在有效期内，正常展示");
            adListener.onAdExposure();
            if (listener != null){
                listener.onAdExposure();
            }
        }
    }

    /**
     * Sends the AD_EXPOSORE_INVAILD code and message to the adapter listener's onAdError.
     */
    public void adShowError(){
        LogUtil.d("广告展示 view 不合法");
        AdErrorCode errorCode = AdErrorCode.AD_EXPOSORE_INVAILD;
        adListener.onAdError(errorCode.getErrorCode(), errorCode.getErrorMsg());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindAdToView(Context context, ViewGroup adContainer, List<View> clickViews, NativeAdInteractionListener listener) {
        // A null container reports AD_VIEW_EMPTY and binds nothing, so neither exposure nor clicks
        // are tracked for this call.
        if (adContainer == null){
            AdErrorCode errorCode = AdErrorCode.AD_VIEW_EMPTY;
            adListener.onAdError(errorCode.getErrorCode(), errorCode.getErrorMsg());
            return;
        }

        // The EmptyView becomes a child of the container, and its onShow callback is the only
        // exposure trigger for non-video patterns; the other three callbacks do nothing.
        EmptyView emptyView = new EmptyView(context, adContainer);
        emptyView.setCallback(new EmptyView.Callback() {
            @Override
            public void onAttachToWindow() {}

            @Override
            public void onDetachedFromWindow() {}

            @Override
            public void onShow(View view) {
                NativeAdDataImpl.this.onAdExposure(listener);
            }

            @Override
            public void onWindowFocusChanged(boolean hasWindowFocus) {}
        });

        // Enables the show check that leads to onShow, before the view joins the container.
        emptyView.setNeedCheckingShow(true);
        adContainer.addView(emptyView);

        // Record the touch-down position for click reporting
        adContainer.setOnTouchListener((v, event) -> {
            // Creates the shared TouchPosition on the first touch event, so later touches and
            // clicks reuse the same object.
            TouchPosition touchPosition = getTouchData().getTouchPosition();
            if (touchPosition == null) {
                touchPosition = new TouchPosition();
                getTouchData().setTouchPosition(touchPosition);
            }
            // Only ACTION_DOWN is handled, so the up coordinates always equal the down
            // coordinates. For example, a tap at (40, 12) stores 40 and 12 for both down and up.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchPosition.setDownX(event.getX());
                touchPosition.setDownY(event.getY());
                touchPosition.setUpX(event.getX());
                touchPosition.setUpY(event.getY());
            }
            // Returning false leaves the event unconsumed, so the container's click listener still
            // fires.
            return false;
        });

        adContainer.setOnClickListener(view -> {
            // ClickHandler runs first with info, the recorded touch data and the download
            // listener, and only then is the app told of the click.
            ClickHandler.xHandleClick(info, context, getTouchData(), getDownloadListener());
            if (listener != null){
                listener.onAdClicked();
            }
        });
    }

    @Override
    public void bindMediaView(Context context, ViewGroup adContainer, MidesAdMediaListener adMediaListener) {
        if (adContainer == null){
            AdErrorCode errorCode = AdErrorCode.AD_VIEW_EMPTY;
            adListener.onAdError(errorCode.getErrorCode(), errorCode.getErrorMsg());
            return;
        }
        // Clears the container, including any EmptyView that bindAdToView added if the same
        // container is used for both.
        adContainer.removeAllViews();
        VideosView videosView = getVideosView();
        if (videosView != null){
            View view = videosView.getVideoView();
            adContainer.addView(view);

            // Only a VideoView gets the tracking adapter; other VideosView types are added without
            // a MediaListenerAdapter.
            if (videosView instanceof VideoView) {
                ((VideoView) videosView).setAdMediaListener(new MediaListenerAdapter(context, info, adMediaListener));
            }
        }
        // Registered even when no video view was added. For video pattern types this is the only
        // place adapter exposure is reported, and the app's interaction listener is not called
        // here.
        MExposureCheckerHelper.adShowCallBack(context, adContainer, new MExposureCheckerHelper.DetectExposure(){
            @Override
            public synchronized void onExposure() {
                // The base handling runs before this ad's exposure is reported.
                super.onExposure();
                if (NativeAdDataImpl.this.adListener != null && (nativeAdSlot.getAdPatternType() == PatternType.LAYOUT_FEED_VIDEO || nativeAdSlot.getAdPatternType() == PatternType.LAYOUT_FEED_VIDEO_TEXT)){
                    LogUtil.d("广告在有效期内，正常展示");
                    NativeAdDataImpl.this.adListener.onAdExposure();
                }
            }
        });
    }

    @Override
    public void downLoadPaused() {
        // Acts on the shared DownloadWorker.getInstance() and passes no reference to this ad.
        DownloadWorker.getInstance().cancel();
    }

    @Override
    public void downLoadResume() {
        // Resumes through the same shared worker that downLoadPaused cancels.
        DownloadWorker.getInstance().onRestore();
    }

    /**
     * A non-static inner builder: each setter writes straight into the enclosing instance and
     * build returns that same object. It therefore needs an existing NativeAdDataImpl, and values
     * are visible before build is called.
     */
    public class Builder{
        public Builder setTitle(String title){
            NativeAdDataImpl.this.title = title;
            return this;
        }
        public Builder setDesc(String desc){
            NativeAdDataImpl.this.desc = desc;
            return this;
        }
        public Builder setIconUrl(String iconUrl){
            NativeAdDataImpl.this.iconUrl = iconUrl;
            return this;
        }
        public Builder setImgUrls(String[] imgUrls){
            NativeAdDataImpl.this.imgUrls = imgUrls;
            return this;
        }
        public Builder setSource(String souce){
            NativeAdDataImpl.this.souce = souce;
            return this;
        }
        public Builder setAction(String action){
            NativeAdDataImpl.this.action = action;
            return this;
        }
        public Builder setAdPatternType(int type){
            NativeAdDataImpl.this.adPatternType = type;
            return this;
        }
        public Builder setEcpm(String ecpm){
            NativeAdDataImpl.this.ecpm = ecpm;
            return this;
        }
        public Builder setCacheTime(String cache_time_ms){
            NativeAdDataImpl.this.cache_time_ms = cache_time_ms;
            return this;
        }
        /**
         * Stores the time through BaseAd's setLoadTime rather than in a field of this class.
         */
        public Builder setNativeLoadTime(long time){
            setLoadTime(time);
            return this;
        }
        public Builder setHeight(int height){
            NativeAdDataImpl.this.height = height;
            return this;
        }
        public Builder setWidth(int width){
            NativeAdDataImpl.this.width = width;
            return this;
        }
        public Builder setShowDetail(boolean showDetail){
            NativeAdDataImpl.this.showDetail = showDetail;
            return this;
        }
        public Builder setCloseListener(NativeCloseAdListener closeAdListener){
            NativeAdDataImpl.this.closeAdListener = closeAdListener;
            return this;
        }
        public Builder setInteractionType(int interactionType){
            NativeAdDataImpl.this.interactionType = interactionType;
            return this;
        }
        public Builder setVideosView(VideosView videosView){
            NativeAdDataImpl.this.videosView = videosView;
            return this;
        }
        public NativeAdDataImpl build(){
            return NativeAdDataImpl.this;
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String[] getImgUrls() {
        return imgUrls;
    }

    public NativeCloseAdListener getCloseListener() {
        return closeAdListener;
    }

    @Override
    public int getInteractionType() {
        return nativeAdSlot.getInteractionType();
    }

    @Override
    public String getsoucre() {
        return souce;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String getEcpm() {
        return null;
    }

    @Override
    public String getecpm() {
        return ecpm;
    }

    @Override
    public int getAdPatternType() {
        return adPatternType;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public boolean isShowDetail() {
        return showDetail;
    }

    public VideosView getVideosView() {
        return videosView;
    }

    @Override
    public View getAdView(){
        // Returns the same view that bindMediaView adds to its container.
        return getVideosView().getVideoView();
    }

    public NativeAdSlot getAdSlot(){
        return nativeAdSlot;
    }
}
