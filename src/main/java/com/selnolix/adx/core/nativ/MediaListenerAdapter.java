/*
 * Turns player video events into tracking requests and, for some events, app callbacks. Each
 * tracking method reads that event's URL array from the shared BSAdInfo and skips a null array and
 * any null or empty entry. It passes each remaining URL with its EventConstants value through
 * ReplaceUtils.replace and sends it with HttpUtil.asyncGetWithWebViewUA and a
 * DefaultHttpGetWithNoHandlerCallback. Start, pause and complete then forward to the optional
 * MidesAdMediaListener. Error and loaded only forward, and the other events only send tracking.
 * NativeAdDataImpl builds one of these in each bindMediaView call whose view is a VideoView.
 */
package com.selnolix.adx.core.nativ;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selnolix.adx.core.nativ.listener.MidesAdMediaListener;
import com.selnolix.adx.core.nativ.listener.RecyleAdMediaListener;
import com.selnolix.adx.info.BSAdInfo;
import com.selnolix.adx.model.EventConstants;
import com.selnolix.adx.utils.DefaultHttpGetWithNoHandlerCallback;
import com.selnolix.adx.utils.HttpUtil;
import com.selnolix.adx.utils.LogUtil;
import com.selnolix.adx.utils.ReplaceUtils;

public class MediaListenerAdapter implements RecyleAdMediaListener {

    private static final String TAG = "MidesAdMediaListenerAdapter";

    /**
     * Optional: it is null when the two-argument constructor is used, and then every event still
     * sends its tracking URLs but no app callback runs.
     */
    private MidesAdMediaListener mediaListener;
    /**
     * Source of every event's URL list; each tracking method dereferences it with no null check,
     * so it must be non-null.
     */
    private BSAdInfo adInfo;
    /**
     * Passed to every tracking request made by this adapter.
     */
    private Context context;

    /**
     * Leaves mediaListener null, so this adapter only sends tracking requests.
     */
    public MediaListenerAdapter(@NonNull Context context, BSAdInfo adInfo){
        this.context = context;
        this.adInfo = adInfo;
    }

    public MediaListenerAdapter(@NonNull Context context, BSAdInfo adInfo, MidesAdMediaListener mediaListener){
        this.context = context;
        this.adInfo = adInfo;
        this.mediaListener = mediaListener;
    }

    @Override
    public void onVideoComplete() {
        LogUtil.d(TAG,"send onVideoComplete");
        String[] video_complete = adInfo.getVideo_complete();
        // A missing list means no requests, but the app callback below still runs.
        if (video_complete != null){
            for (String url : video_complete){
                // Skips blank entries one by one, so an array of {"", url} sends exactly one
                // request, for url.
                if (!TextUtils.isEmpty(url)){
                    HttpUtil.getInstance().asyncGetWithWebViewUA(context, ReplaceUtils.replace(url, EventConstants.EVENT_PLAY_DONE), new DefaultHttpGetWithNoHandlerCallback());
                }
            }
        }
        // Runs only after the loop has made every request call, so the app hears of completion
        // last.
        if (mediaListener != null){
            mediaListener.onVideoCompleted();
        }

    }

    /**
     * There is no error tracking list; this method only logs and forwards.
     */
    @Override
    public void onVideoError() {
        LogUtil.d(TAG,"send onVideoError");
        if (mediaListener != null){
            mediaListener.onVideoError();
        }
    }

    /**
     * Neither logs nor tracks; it only forwards the load to the app listener.
     */
    @Override
    public void onVideoLoaded() {
        if (mediaListener != null){
            mediaListener.onVideoLoaded();
        }
    }

    /**
     * Tracking only: the app listener is not told of mute.
     */
    @Override
    public void onVideoMute() {
        LogUtil.d(TAG,"send onVideoMute");
        String[] notices = adInfo.getVideo_mute();
        if (notices != null){
            for (String url : notices) {
                if (!TextUtils.isEmpty(url)){
                    HttpUtil.getInstance().asyncGetWithWebViewUA(context, ReplaceUtils.replace(url, EventConstants.EVENT_PLAY_MUTE), new DefaultHttpGetWithNoHandlerCallback());
                }
            }
        }
    }

    /**
     * The half, quarter and three-quarter progress events send tracking only and never reach the
     * app listener.
     */
    @Override
    public void onVideoOneHalf() {
        LogUtil.d(TAG,"send onVideoOneHalf");
        String[] notices = adInfo.getVideo_one_half();
        if (notices != null){
            for (String url : notices) {
                if (!TextUtils.isEmpty(url)){
                    HttpUtil.getInstance().asyncGetWithWebViewUA(context, ReplaceUtils.replace(url, EventConstants.EVENT_PLAY_50), new DefaultHttpGetWithNoHandlerCallback());
                }
            }
        }
    }

    @Override
    public void onVideoOneQuarter() {
        LogUtil.d(TAG,"send onVideoOneQuarter");
        String[] notices = adInfo.getVideo_one_quarter();
        if (notices != null){
            for (String url : notices) {
                if (!TextUtils.isEmpty(url)){
                    HttpUtil.getInstance().asyncGetWithWebViewUA(context, ReplaceUtils.replace(url, EventConstants.EVENT_PLAY_25), new DefaultHttpGetWithNoHandlerCallback());
                }
            }
        }
    }

    @Override
    public void onVideoPause() {
        LogUtil.d(TAG,"send onVideoPause");
        String[] notices = adInfo.getVideo_pause();
        if (notices != null){
            for (String url : notices) {
                if (!TextUtils.isEmpty(url)){
                    HttpUtil.getInstance().asyncGetWithWebViewUA(context, ReplaceUtils.replace(url, EventConstants.EVENT_PLAY_PAUSE), new DefaultHttpGetWithNoHandlerCallback());
                }
            }
        }
        // Forwarded after the pause tracking requests.
        if (mediaListener != null){
            mediaListener.onVideoPause();
        }
    }

    /**
     * Tracking only, with no app callback.
     */
    @Override
    public void onVideoReplay() {
        LogUtil.d(TAG,"send onVideoReplay");
        String[] notices = adInfo.getVideo_replay();
        if (notices != null){
            for (String url : notices) {
                if (!TextUtils.isEmpty(url)){
                    HttpUtil.getInstance().asyncGetWithWebViewUA(context, ReplaceUtils.replace(url, EventConstants.EVENT_PLAY_REPLY), new DefaultHttpGetWithNoHandlerCallback());
                }
            }
        }
    }

    @Override
    public void onVideoStart() {

        LogUtil.d(TAG,"send onVideoStart");
        String[] video_start = adInfo.getVideo_start();
        if (video_start != null){
            for (String url : video_start) {
                if (!TextUtils.isEmpty(url)){
                    HttpUtil.getInstance().asyncGetWithWebViewUA(context, ReplaceUtils.replace(url, EventConstants.EVENT_PLAY_START), new DefaultHttpGetWithNoHandlerCallback());
                }
            }
        }
        // Forwarded after the start tracking requests, as in onVideoComplete.
        if (mediaListener != null){
            mediaListener.onVideoStart();
        }
    }

    @Override
    public void onVideoThreeQuarter() {
        LogUtil.d(TAG,"send onVideoThreeQuarter");
        String[] notices = adInfo.getVideo_three_quarter();
        if (notices != null){
            for (String url : notices) {
                if (!TextUtils.isEmpty(url)){
                    HttpUtil.getInstance().asyncGetWithWebViewUA(context, ReplaceUtils.replace(url, EventConstants.EVENT_PLAY_75), new DefaultHttpGetWithNoHandlerCallback());
                }
            }
        }
    }

    /**
     * Tracking only, like onVideoMute.
     */
    @Override
    public void onVideoUnmute() {
        LogUtil.d(TAG,"send onVideoUnmute");
        String[] notices = adInfo.getVideo_unmute();
        if (notices != null){
            for (String url : notices) {
                if (!TextUtils.isEmpty(url)){
                    HttpUtil.getInstance().asyncGetWithWebViewUA(context, ReplaceUtils.replace(url, EventConstants.EVENT_PLAY_UNMUTE), new DefaultHttpGetWithNoHandlerCallback());
                }
            }
        }
    }

    /**
     * Tracking only; no app callback follows.
     */
    @Override
    public void onVideoVaidl() {
        LogUtil.d(TAG,"send onVideoVaidl");
        // Reads its own list, getVideo_vaild.
        String[] video_vaild = adInfo.getVideo_vaild();
        if (video_vaild != null){
            for (String url : video_vaild) {
                if (!TextUtils.isEmpty(url)){
                    HttpUtil.getInstance().asyncGetWithWebViewUA(context,ReplaceUtils.replace(url, EventConstants.EVENT_PLAY_VALID), new DefaultHttpGetWithNoHandlerCallback());
                }
            }
        }
    }
}
