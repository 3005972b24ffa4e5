/*
 * Builds a splash ad's view from ad info and reports the load result. bindtoData inflates the
 * splash layout, creates the SplashAd that will hold it, and picks an image or video path by
 * creative type. Each path shows one of two views in the layout, installs a control overlay for
 * countdown and skip (and, for video, click), then reports onAdLoaded or onAdError to the
 * listener. Close and skip are forwarded only when the listener is a SplashAdapterAdListener,
 * which SplashAdLoader supplies through SplashAdListenerAdapter. Clicks on the hot area and on the
 * video overlay both notify the interaction listener first and then hand off to ClickHandler.
 */
package com.selnolix.adx.core.adview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnolix.adx.R;
import com.selnolix.adx.core.AdBaseView;
import com.selnolix.adx.core.ad.listener.IAdLoadListener;
import com.selnolix.adx.core.adview.SplashAd;
import com.selnolix.adx.core.nativ.MediaListenerAdapter;
import com.selnolix.adx.core.touch.TouchPositionListener;
import com.selnolix.adx.info.AdErrorCode;
import com.selnolix.adx.info.BSAdInfo;
import com.selnolix.adx.opensdk.GlideUtil;
import com.selnolix.adx.opensdk.PatternType;
import com.selnolix.adx.splash.SplashAdapterAdListener;
import com.selnolix.adx.utils.ClickHandler;
import com.selnolix.adx.utils.LogUtil;
import com.selnolix.adx.videoplayer.component.AdImageControlView;
import com.selnolix.adx.videoplayer.component.AdSplashControlView;
import com.selnolix.adx.videoplayer.component.PrepareView;
import com.selnolix.adx.videoplayer.controll.WhiteVideoController;
import com.selnolix.adx.videoplayer.controller.BaseVideoController;
import com.selnolix.adx.videoplayer.player.VideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 开屏广告view，根据不同的素材类型，填充不同的容器。
 */
public class AdSplashView extends AdBaseView {

    public AdSplashView(Context context) {
        super(context);
    }

    @Override
    public void bindtoData(final Context context, final BSAdInfo adInfo, final IAdLoadListener adListener) {
        // The ad gets its own inner AdBaseView rather than this one, and that inner view is what
        // SplashAd later adds to the media container.
        AdBaseView adView = new AdBaseView(mContext, R.layout.sdk_splash_ad);
        final Button hotArea = adView.findViewById(R.id.btn_hot_area);
        adView.setAdListener(adListener);
        final SplashAd splashAd = new SplashAd(adInfo);
        // Copying the load time keeps the view's timestamp equal to the one SplashAd checks
        // against the timeout in showAd.
        adView.setLoadTime(splashAd.getLoadTime());
        splashAd.setAdView(adView);

        // 1、2 为图片素材，3、4 为视频素材
        switch (adInfo.getCreative_type()) {
            case PatternType.LAYOUT_IMAGE_PORTRAIT:
            case PatternType.LAYOUT_IMAGE_LANDSCAPE:
                loadImageSplashAd(context, adListener, adInfo, adView, splashAd);
                break;
            case PatternType.LAYOUT_VIDEO_PORTRAIT:
            case PatternType.LAYOUT_VIDEO_LANDSCAPE:
                loadVideoSplashAd(context, adListener, adInfo, adView, splashAd);
                break;
            // An unsupported creative type reports AD_NOTSUPPORT_FAILED, but the touch and click
            // listeners below are still attached.
            default:
                LogUtil.d("unsupported type: " + adInfo.getCreative_type());
                AdErrorCode adErrorCode = AdErrorCode.AD_NOTSUPPORT_FAILED;
                adListener.onAdError(adErrorCode.getErrorCode(), adErrorCode.getErrorMsg());
                break;
        }

        // 广告触摸位置
        adView.setTouchPositionListener(new TouchPositionListener(splashAd));
        // 触摸事件
        hotArea.setOnClickListener(v -> clickEvent(splashAd, adInfo));
    }

    /**
     * The media sees onAdClicked before ClickHandler acts on the target, using the touch data and
     * download listener held by splashAd.
     */
    public void clickEvent(SplashAd splashAd, BSAdInfo info) {
        if (splashAd.getInteractionListener() != null) {
            splashAd.getInteractionListener().onAdClicked();
        }
        ClickHandler.xHandleClick(info, getContext(), splashAd.getTouchData(),
                splashAd.getDownloadListener());
    }

    /**
     * 加载图片开屏素材
     */
    private void loadImageSplashAd(final Context context, final IAdLoadListener adListener, BSAdInfo adInfo, ViewGroup adView, final SplashAd splashAd) {
        // In this layout sdk_video_video is the ImageView and sdk_splash_video is the video
        // container. The image path shows the first and hides the second.
        final ImageView imageSplash = adView.findViewById(R.id.sdk_video_video);
        FrameLayout videoSplash = adView.findViewById(R.id.sdk_splash_video);
        imageSplash.setVisibility(View.VISIBLE);
        videoSplash.setVisibility(View.GONE);
        AdImageControlView controller = new AdImageControlView(context);
        adView.addView(controller);
        // The end of the countdown is reported as a close, and the skip button as a skip with a
        // null ad. Both go only to a SplashAdapterAdListener.
        controller.setListener(new AdImageControlView.AdControlListener() {
            @Override
            public void onAdTimeOver() {
                if (adListener != null && adListener instanceof SplashAdapterAdListener) {
                    ((SplashAdapterAdListener) adListener).onAdClosed();
                }
            }

            @Override
            public void onSkipAd() {
                LogUtil.d("onSkip:" );

                if (adListener != null && adListener instanceof SplashAdapterAdListener) {
                    ((SplashAdapterAdListener) adListener).onAdSkip(null);
                }
            }
        });

        // The overlay is installed before this check, so it stays in the view even when
        // AD_REQUEST_PARAMS_EXCEPTION is reported. Only the first URL is used.
        if (adInfo.getSrcUrls() == null || adInfo.getSrcUrls().length == 0) {
            AdErrorCode adErrorCode = AdErrorCode.AD_REQUEST_PARAMS_EXCEPTION;
            adListener.onAdError(adErrorCode.getErrorCode(), adErrorCode.getErrorMsg());
            return;
        }
        String imgurl = adInfo.getSrcUrls()[0];

        LogUtil.d("图片加载地址== " + imgurl);
        // Glide loads the image asynchronously, and onAdLoaded fires only once the bitmap is set
        // on the image view. The media therefore never receives an image splash before its
        // material is ready. A failed load reports AD_PICTURE_FAILD.
        Glide.with(getContext())
                .asBitmap().load(imgurl).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                LogUtil.d("获取到物料的宽：" + resource.getWidth() + " 高：" + resource.getHeight());
                imageSplash.setImageBitmap(resource);
                adListener.onAdLoaded(splashAd);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (adListener != null) {
                    AdErrorCode adErrorCode = AdErrorCode.AD_PICTURE_FAILD;
                    adListener.onAdError(adErrorCode.getErrorCode(), adErrorCode.getErrorMsg());
                }

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

    }


    /**
     * 加载视频开屏素材
     */
    private void loadVideoSplashAd(final Context context, final IAdLoadListener adListener, final BSAdInfo adInfo, ViewGroup adView, final SplashAd splashAd) {
        final ImageView imageSplash = adView.findViewById(R.id.sdk_video_video);
        final VideoView mVideoView = adView.findViewById(R.id.sdk_splash_video);
        imageSplash.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        // The video path stacks two controller components: a PrepareView showing the cover image
        // as a thumbnail, then AdSplashControlView for countdown, click and skip.
        BaseVideoController controller = new WhiteVideoController(context);
        PrepareView prepareView = new PrepareView(context);
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        thumb.setVisibility(View.VISIBLE);
        GlideUtil.displayImg(adInfo.getVideo_cover(), thumb);
        controller.addControlComponent(prepareView);
        //广告设置监听
        final MediaListenerAdapter mediaListenerAdapter = new MediaListenerAdapter(context, adInfo);
        AdSplashControlView adSplashControlView = new AdSplashControlView(context);
        adSplashControlView.setAdMediaListener(mediaListenerAdapter);
        adSplashControlView.setListener(new AdSplashControlView.AdControlListener() {
            @Override
            public void onAdTimeOver() {
                // The player is released before the close is forwarded, so playback stops even
                // when the listener is not a SplashAdapterAdListener. Skip does the same.
                mVideoView.release();
                if (adListener != null && adListener instanceof SplashAdapterAdListener) {
                    ((SplashAdapterAdListener) adListener).onAdClosed();
                }
            }

            @Override
            public void onAdClick() {
                if (splashAd.getInteractionListener() != null) {
                    splashAd.getInteractionListener().onAdClicked();
                }
                ClickHandler.xHandleClick(adInfo, AdSplashView.this.getContext(), splashAd.getTouchData(),
                        splashAd.getDownloadListener());
            }

            @Override
            public void onSkipAd() {
                mVideoView.release();
                LogUtil.d("onSkip:" );

                if (adListener != null && adListener instanceof SplashAdapterAdListener) {
                    ((SplashAdapterAdListener) adListener).onAdSkip(null);
                }
            }


        });
        controller.addControlComponent(adSplashControlView);


        // With no video URL this path reports AD_RENDER_FAILED, whereas the image path reports
        // AD_REQUEST_PARAMS_EXCEPTION.
        if (adInfo.getSrcUrls() == null || adInfo.getSrcUrls().length == 0) {
            AdErrorCode adErrorCode = AdErrorCode.AD_RENDER_FAILED;
            adListener.onAdError(adErrorCode.getErrorCode(), adErrorCode.getErrorMsg());
            return;
        }
        String videoUrl = adInfo.getSrcUrls()[0];

        LogUtil.d("loadVideoSplashAd== " + videoUrl);

        mVideoView.setUrl(videoUrl);
        mVideoView.setVideoController(controller);
        mVideoView.setAdMediaListener(mediaListenerAdapter);

        // Unlike the image path, onAdLoaded fires right after start is called, without waiting for
        // any prepare or first-frame callback. Playback is muted.
        mVideoView.start();
        mVideoView.setMute(true);

        if (adListener != null) {
            adListener.onAdLoaded(splashAd);
        }
    }

    @Override
    public void bindView(BSAdInfo info) {
        super.bindView(info);
    }
}
