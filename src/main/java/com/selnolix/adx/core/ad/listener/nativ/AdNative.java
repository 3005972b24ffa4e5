/*
 * Turns a NativeAdSlot into a list holding one NativeAdData and reports it to a
 * NativeAdapterAdListener. For the feed-video patterns it builds a non-looping VideoView with
 * cover images, started and then muted, and delivers the ad only when the player's listener fires,
 * so the result arrives later. Image patterns are built and delivered at once, and any other
 * pattern yields onAdError. The same object serves as close listener for every ad it builds,
 * forwarding onAdClsose to whichever listener is stored at that moment.
 */
package com.selnolix.adx.core.ad.listener.nativ;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.selnolix.adx.R;
import com.selnolix.adx.core.ad.listener.NativeCloseAdListener;
import com.selnolix.adx.core.nativ.NativeAdDataImpl;
import com.selnolix.adx.core.nativ.NativeAdSlot;
import com.selnolix.adx.data.NativeAdData;
import com.selnolix.adx.opensdk.GlideUtil;
import com.selnolix.adx.opensdk.PatternType;
import com.selnolix.adx.utils.LogUtil;
import com.selnolix.adx.videoplayer.component.PrepareView;
import com.selnolix.adx.videoplayer.component.VideoCompleteView;
import com.selnolix.adx.videoplayer.controll.NativeSelfController;
import com.selnolix.adx.videoplayer.controller.BaseVideoController;
import com.selnolix.adx.videoplayer.player.VideoView;
import com.selnolix.adx.videoplayer.player.VideosView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义原生广告 loadAd 方法实现
 */
public class AdNative implements NativeCloseAdListener {

    /**
     * This is replaced on every loadNativeAd call, so close events go to the most recent listener;
     * a video ad's player callback answers the listener of its own load.
     */
    private NativeAdapterAdListener adListener;

    /**
     * Used to create the video view, its controller and its prepare and complete components.
     */
    private final Context context;

    public AdNative(Context context) {
        this.context = context;
    }

    /**
     * The slot is only read here, and its pattern type is read first, so it must not be null;
     * showDetail is copied into each built ad data.
     */
    public void loadNativeAd(final NativeAdSlot slot, NativeAdapterAdListener adListener, final boolean showDetail) {
        this.adListener = adListener;
        // Local to this call and captured by the video callback, so each load fills its own list.
        List<NativeAdData> list = new ArrayList<>();

        // Only the two feed-video patterns take this path; the portrait and landscape video types
        // that NativeAdLoader also prepares fall through to the final else.
        if (slot.getAdPatternType() == PatternType.LAYOUT_FEED_VIDEO || slot.getAdPatternType() == PatternType.LAYOUT_FEED_VIDEO_TEXT) {
            //视频创意
            VideoView videoView = new VideoView(context);
            // The ad data is built inside this callback because it needs the VideosView the player
            // hands over; until it runs, no load callback is sent.
            videoView.setPlayeListener((VideosView videosView) -> {
                // The adListener argument of this load, not this.adListener, which a newer load
                // may have replaced.
                list.add(new NativeAdDataImpl(slot, adListener).new Builder()
                        .setTitle(slot.getTitle())
                        .setDesc(slot.getDesc())
                        .setAdPatternType(slot.getAdPatternType())
                        .setIconUrl(slot.getIconUrl())
                        .setImgUrls(slot.getImageUrls())
                        .setVideosView(videosView)
                        .setShowDetail(showDetail)
                        .setSource(slot.getFrom())
                        .setAction(slot.getActionText())
                        .setWidth(slot.getWidth())
                        .setHeight(slot.getHeight())
                        .setInteractionType(slot.getInteractionType())
                        .setCacheTime(slot.getCache_time_ms())
                        .setEcpm(slot.getEcpm())
                        .setNativeLoadTime(System.currentTimeMillis())
                        .setCloseListener(this)
                        .build());

                if (adListener != null) {
                    adListener.onAdLoaded(list);
                }
            });
            //创建加载布局控制器
            BaseVideoController mController = new NativeSelfController(context);
            //准备播放界面
            PrepareView prepareView = new PrepareView(context);
            // The thumb is made visible and given the video cover so an image shows before
            // playback.
            ImageView thumb = prepareView.findViewById(R.id.thumb);
            thumb.setVisibility(View.VISIBLE);
            GlideUtil.displayImg(slot.getVideo_cover(), thumb);
            VideoCompleteView completeView = new VideoCompleteView(context);
            ImageView mCover = completeView.findViewById(R.id.video_complete);
            // TextUtils.isEmpty treats both null and a zero-length string as empty, so either case
            // shows the opening cover on the completion screen too.
            GlideUtil.displayImg(TextUtils.isEmpty(slot.getVideo_endcover()) ? slot.getVideo_cover() : slot.getVideo_endcover(), mCover);

            mController.addControlComponent(prepareView, completeView);
            videoView.setVideoController(mController);
            videoView.setLooping(false);
            // NativeAdLoader sets this from the first source URL; with no sources it was never
            // set.
            videoView.setUrl(slot.getVideoUrl());
            videoView.start();
            videoView.setMute(true);
            videoView.performVideoActions();
        } else if (slot.getAdPatternType() == PatternType.LAYOUT_FEED_IMAGES_1 || slot.getAdPatternType() == PatternType.LAYOUT_FEED_IMAGES_2 || slot.getAdPatternType() == PatternType.LAYOUT_FEED_IMAGES_3 || slot.getAdPatternType() == PatternType.LAYOUT_FEED_IMAGE_TEXT) {
            //图片创意
            list.add(new NativeAdDataImpl(slot, adListener).new Builder()
                    .setTitle(slot.getTitle())
                    .setDesc(slot.getDesc())
                    .setAdPatternType(slot.getAdPatternType())
                    .setIconUrl(slot.getIconUrl())
                    .setImgUrls(slot.getImageUrls())
                    .setShowDetail(showDetail)
                    .setSource(slot.getFrom())
                    .setAction(slot.getActionText())
                    .setWidth(slot.getWidth())
                    .setHeight(slot.getHeight())
                    .setInteractionType(slot.getInteractionType())
                    .setCacheTime(slot.getCache_time_ms())
                    .setEcpm(slot.getEcpm())
                    .setNativeLoadTime(System.currentTimeMillis())
                    .setCloseListener(this)
                    .build());
            // Unlike the video callback, this reads the field, which at this point still holds the
            // argument stored at the start of the call.
            if (this.adListener != null) {
                this.adListener.onAdLoaded(list);
            }

        } else {

            // Reports the failure with no code and no message to the listener stored by this call.
            LogUtil.d("unsupported type: " + slot.getAdPatternType());
            sendADError(this.adListener, null, null);
        }
    }

    @Override
    public void onAdClsose() {
        // The stored listener is null if a load was given none, and then the close is dropped.
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    /**
     * Does nothing for a null listener; otherwise code is turned into text by concatenation before
     * onAdError.
     */
    private void sendADError(NativeAdapterAdListener listener, String msg, Integer code) {
        if (listener != null) {
            listener.onAdError(code + "", msg);
        }
    }
}
