/*
 * Requests one ad for a position from the ad server and turns the reply into an ad record that a
 * subclass-made delegate displays. The public loadAd checks posId and builds query parameters plus
 * a body of wifi, cell tower and location data, then sends it asynchronously. A 200 reply is
 * base64-decoded, AES-decrypted and parsed in onLoadSuccess, which copies the fields into a
 * BSAdInfo. The private loadAd then asks createDelegate for a delegate, runs it and hands its view
 * to addDataToView. Failure paths end in handleNoAd, and the reply's cache and play times are
 * written into TimeUtil's shared settings.
 */
package com.selnolix.adx.loader;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selnolix.adx.core.AdCore;
import com.selnolix.adx.core.AdType;
import com.selnolix.adx.core.ad.listener.IAdLoadListener;
import com.selnolix.adx.core.ad.listener.nativ.NativeAdLoader;
import com.selnolix.adx.core.ad.splash.SplashAdLoader;
import com.selnolix.adx.info.AdErrorCode;
import com.selnolix.adx.info.BSAdInfo;
import com.selnolix.adx.info.BisonInfo;
import com.selnolix.adx.info.DataInfo;
import com.selnolix.adx.location.LocationImpl;
import com.selnolix.adx.model.CellBean;
import com.selnolix.adx.model.DataModel;
import com.selnolix.adx.model.HttpGetJsonCallback;
import com.selnolix.adx.model.OriginalResponse;
import com.selnolix.adx.model.WifiBean;
import com.selnolix.adx.opensdk.AdSdk;
import com.selnolix.adx.opensdk.GsonUtils;
import com.selnolix.adx.opensdk.PatternType;
import com.selnolix.adx.utils.AESCipher;
import com.selnolix.adx.utils.AESUtil;
import com.selnolix.adx.utils.AdLoadUtil;
import com.selnolix.adx.utils.HttpUtil;
import com.selnolix.adx.utils.LogUtil;
import com.selnolix.adx.utils.RequestUtil;
import com.selnolix.adx.utils.TimeUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses supply createDelegate and addDataToView, and T fixes the listener type that
 * getLoaderListener returns.
 */
public abstract class AdLoader<T extends IAdLoadListener> implements IAdLoader {

    private IMidesLoader current;
    private static final String TAG = "AdLoader";
    public Context context;
    /**
     * Sent to the server as text, since the request parameters are built with "" + impId.
     */
    public int impId;
    public T loaderListener;
    /**
     * An empty value makes loadAd fail before any network call.
     */
    public String posId;

    public AdLoader(Context context, String posId, int impId, T loaderListener) {
        this.context = context;
        this.posId = posId;
        this.impId = impId;
        this.loaderListener = loaderListener;
    }

    /**
     * Runs on network failure and reports the disconnected code, but swaps the message for the app
     * id notice when AdCore's platform has no app id.
     */
    private void exception() {
        AdErrorCode errorCode = AdErrorCode.HTTP_NET_WORK_DISCONNECTED_CODE;
        String errorMsg = errorCode.getErrorMsg();
        if (TextUtils.isEmpty(AdCore.getMidesPlatform().getAppId())) {
            errorMsg = "appId 未配置";
        }
        handleNoAd(errorCode.getErrorCode(), errorMsg);
    }

    /**
     * Stops through handleNoAd at the first missing piece of the reply; any exception lands in the
     * outer catch as API_DATA_PARSE_EXCEPTION, including an empty string, which Gson parses to
     * null so that data.getData() throws.
     */
    private void onLoadSuccess(String jsonStr, Map<String, Object> localParams, @NonNull Map<String, String> params, @NonNull DataModel postStr) {
        DataInfo data;
        try {
            data = GsonUtils.gson.fromJson(jsonStr, DataInfo.class);
            LogUtil.d("data>>> " + data);
            if (data.getData() == null) {
                LogUtil.d("接口返回出错,详情见错误码  code: " + data.getCode());
                AdErrorCode errorCode = AdErrorCode.HTTP_RESPONCE_CODE;
                // The error code is "73" followed by the server's code, so server code 40 is
                // reported as "7340".
                handleNoAd("73" + data.getCode(), errorCode.getErrorMsg());
                return;
            }

            BSAdInfo adInfo = new BSAdInfo();
            BisonInfo bisonInfo = data.getData();
            if (bisonInfo == null) {
                AdErrorCode errorCode = AdErrorCode.AD_API_CONTENT_EXCEPTION;
                handleNoAd(errorCode.getErrorCode(), errorCode.getErrorMsg());
                return;
            }

            BisonInfo.AdmBean admBean = bisonInfo.getAdm();
            if (admBean == null) {
                AdErrorCode errorCode = AdErrorCode.AD_API_CONTENT_EXCEPTION;
                handleNoAd(errorCode.getErrorCode(), errorCode.getErrorMsg());
                return;
            }
            adInfo.setTarget_type(bisonInfo.getAction_type());
            adInfo.setContent(admBean.getContent());
            adInfo.setTitle(admBean.getTitle());
            adInfo.setAd_pkg(bisonInfo.getAd_pkg());
            adInfo.setIcon(admBean.getIcon());
            adInfo.setSubtitle(admBean.getSub_title());
            adInfo.setAction_text(admBean.getAction_text());
            adInfo.setCreative_type(admBean.getLayout());
            // Concatenation with "" turns the numeric template id, and below the price, into text.
            adInfo.setTemplateId("" + admBean.getTemplate_id());
            adInfo.setDeep_link(bisonInfo.getDeep_link());
            adInfo.setWidth(admBean.getW());
            adInfo.setHeight(admBean.getH());
            adInfo.setFrom(admBean.getSource());
            adInfo.setEcpm("" + bisonInfo.getPrice());
            // The source logo reuses the same icon URL as the icon.
            adInfo.setFrom_logo(admBean.getIcon());
            adInfo.setAdAppInfo(bisonInfo.getAd_app_info());

            adInfo.setWxMpId(bisonInfo.getWxMpId());
            adInfo.setWxMpPath(bisonInfo.getWxMpPath());
            adInfo.setClick_area_type(bisonInfo.getClick_area_type());
            adInfo.setClick_delay(bisonInfo.getClick_delay());
            adInfo.setVideo_keep_time((long) admBean.getKeep_time());

            try {
                // A null or non-numeric value throws NumberFormatException; if the cache time
                // parses but the play time does not, TIMEOUT has already been changed when the ad
                // is rejected.
                long cacheTime = Long.parseLong(bisonInfo.getCache_time_ms());
                TimeUtil.setTIMEOUT(cacheTime);
                long playTime = Long.parseLong(bisonInfo.getValid_play_ms());
                TimeUtil.setTIMEVAILD(playTime);

            } catch (NumberFormatException e) {
                AdErrorCode errorCode = AdErrorCode.AD_API_CONTENT_EXCEPTION;
                handleNoAd(errorCode.getErrorCode(), errorCode.getErrorMsg());
                return;
            }

            // The raw strings are also kept on the record alongside the parsed values given to
            // TimeUtil.
            adInfo.setCache_time_ms(bisonInfo.getCache_time_ms());
            adInfo.setValid_play_ms(bisonInfo.getValid_play_ms());
            adInfo.setValid_show_ms(bisonInfo.getValid_show_ms());

            // The download URL is set only when non-empty, while the track URL is wrapped
            // unconditionally, so a missing one gives a one-element array holding null.
            if (!TextUtils.isEmpty(bisonInfo.getAd_url())) {
                adInfo.setdUrl(new String[]{bisonInfo.getAd_url()});
            }
            adInfo.setResponUrl(new String[]{bisonInfo.getTrack_url()});

            // Image layouts take the image list, video layouts the video and its covers
            switch (admBean.getLayout()) {
                case PatternType.LAYOUT_IMAGE_PORTRAIT:
                case PatternType.LAYOUT_IMAGE_LANDSCAPE:
                case PatternType.LAYOUT_FEED_IMAGES_1:
                case PatternType.LAYOUT_FEED_IMAGES_2:
                case PatternType.LAYOUT_FEED_IMAGES_3:
                case PatternType.LAYOUT_FEED_IMAGE_TEXT:
                    // The image list is copied only when it has entries; a layout outside both
                    // groups leaves the source URLs unset.
                    if (admBean.getImages() != null && admBean.getImages().size() > 0) {
                        adInfo.setSrcUrls(admBean.getImages().toArray(new String[admBean.getImages().size()]));
                    }
                    break;
                case PatternType.LAYOUT_VIDEO_PORTRAIT:
                case PatternType.LAYOUT_VIDEO_LANDSCAPE:
                case PatternType.LAYOUT_FEED_VIDEO:
                case PatternType.LAYOUT_FEED_VIDEO_TEXT:
                    // Each video field is copied on its own, so a video without covers still
                    // loads.
                    if (!TextUtils.isEmpty(admBean.getVideo())) {
                        adInfo.setSrcUrls(new String[]{admBean.getVideo()});
                    }
                    if (!TextUtils.isEmpty(admBean.getVideo_end_image())) {
                        adInfo.setVideo_endcover(admBean.getVideo_end_image());
                    }
                    if (!TextUtils.isEmpty(admBean.getVideo_cover())) {
                        adInfo.setVideo_cover(admBean.getVideo_cover());
                    }
                    break;
            }

            // The returned record replaces adInfo, so the record passed on is the one with
            // tracking events applied.
            adInfo = AdLoadUtil.INSTANCE.adTrackEventHandle(adInfo, bisonInfo);
            LogUtil.d("展示广告内容");
            loadAd(adInfo, localParams);
        } catch (Exception e) {
            e.printStackTrace();
            AdErrorCode errorCode = AdErrorCode.API_DATA_PARSE_EXCEPTION;
            handleNoAd(errorCode.getErrorCode(), errorCode.getErrorMsg());
        }
    }


    /**
     * Gives FEED for NativeAdLoader subclasses and SPLASH for SplashAdLoader; any other subclass
     * gets null, which is passed into the request parameters.
     */
    public AdType getAdType() {
        if (this instanceof NativeAdLoader) {
            return AdType.FEED;
        } else if (this instanceof SplashAdLoader) {
            return AdType.SPLASH;
        }
        return null;
    }


    /**
     * With no listener set the error is dropped without notice.
     */
    public void handleNoAd(String errorCode, String errorMsg) {
        if (null != loaderListener) {
            loaderListener.onAdError(errorCode, errorMsg);
        }
    }


    /**
     * Starts a load with a fresh, empty map of local parameters.
     */
    @Override
    public void loadAd() {
        this.loadAd(new HashMap<>());
    }

    /**
     * Exceptions raised while building the request are reported as AD_PARAMS_EXCEPTION; the
     * callbacks run later, so their errors are handled inside them.
     */
    public void loadAd(Map<String, Object> localParams) {
        try {
            if (TextUtils.isEmpty(posId)) {
                AdErrorCode errorCode = AdErrorCode.ACTIVITY_AD_EMPTY;
                handleNoAd(errorCode.getErrorCode(), errorCode.getErrorMsg());
                return;
            }
            Map<String, String> params = RequestUtil.wrapParamsSdk(context, posId, "" + impId, getAdType());
            List<CellBean> mBaseStation = RequestUtil.getTowerInfo(context);
            List<WifiBean> mWifi = RequestUtil.getWifiInfo(context);
            DataModel postStr = new DataModel(mWifi, mBaseStation, LocationImpl.getLocation());
            // A configured server URL wins; otherwise the test flag picks between the test and
            // production servers.
            String server = AdSdk.adConfig().serverUrl();
            if (server == null) {
                server = AdSdk.adConfig().isTest() ? "http://test-adx.example/sdk/" : "https://adx.example/sdk/";
            }
            HttpUtil.getInstance().asyncRequestJson(server, "get_ad", params, postStr, new HttpGetJsonCallback<OriginalResponse>() {
                @Override
                public void onFailure(@NotNull IOException e) {
                    LogUtil.e(TAG, "onFailure: " + e.toString());
                    exception();
                }

                @Override
                public void onResponse(OriginalResponse response) {
                    try {
                        // Only HTTP 200 is decoded; any other status is reported with the status
                        // itself as the code, so 500 becomes "500".
                        if (response.getCode() == 200) {

                            String decrypt = AESCipher.create().decryptToString(AESUtil.base64Decode(response.getBody()));
                            LogUtil.d(TAG,"first response, code:" + response.getCode() + ", body: " + decrypt);
                            onLoadSuccess(decrypt, localParams, params, postStr);
                        } else {
                            LogUtil.d(TAG,"http code: " + response.getCode());
                            AdErrorCode errorCode = AdErrorCode.HTTP_RESPONSE_IO_EXCEPTION_CODE;
                            handleNoAd(response.getCode() + "", errorCode.getErrorMsg());
                        }
                    } catch (Exception e) {
                        // Decoding or decryption failures land here, since onLoadSuccess catches
                        // its own exceptions.
                        AdErrorCode errorCode = AdErrorCode.BUSINESS_AD_POSITION_EMPTY;
                        handleNoAd(errorCode.getErrorCode(), errorCode.getErrorMsg());
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AdErrorCode errorCode = AdErrorCode.AD_PARAMS_EXCEPTION;
            handleNoAd(errorCode.getErrorCode(), errorCode.getErrorMsg());
        }
    }



    /**
     * Returning null makes the private loadAd report AD_PROXY_EXCEPTION.
     */
    public abstract IMidesLoader createDelegate(Context context, BSAdInfo adInfo);

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public T getLoaderListener() {
        return loaderListener;
    }

    public String getPosId() {
        return posId;
    }


    /**
     * No view here; delegates return theirs through this method.
     */
    @Override
    public IBaseView loadView() {
        return null;
    }

    /**
     * Receives the view the delegate produced, which may be null, along with the parsed record and
     * this loader's listener.
     */
    public abstract void addDataToView(Context context, BSAdInfo adInfo, IBaseView baseViewStyle, IAdLoadListener loaderListener);

    /**
     * Local parameters are set before the delegate loads, and its view is fetched only after
     * loadAd returns.
     */
    private void loadAd(BSAdInfo adInfo, Map<String, Object> localParams) {
        IMidesLoader adLoadDelegate = createDelegate(context, adInfo);
        if (null != adLoadDelegate) {
            adLoadDelegate.setLocalParams(localParams);
            adLoadDelegate.loadAd();
            IBaseView baseViewStyle = adLoadDelegate.loadView();
            addDataToView(context, adInfo, baseViewStyle, getLoaderListener());
        } else {
            AdErrorCode errorCode = AdErrorCode.AD_PROXY_EXCEPTION;
            handleNoAd(errorCode.getErrorCode(), errorCode.getErrorMsg());
        }
    }

}
