/*
 * Loader for self-rendered native ads. createDelegate copies the fields of a BSAdInfo into a new
 * NativeAdSlot, settles the creative pattern and media URL, and wraps the slot in a
 * NativeBeforeAdLoader that runs the actual load. The pattern placed on the slot comes from the
 * info's creative type, not from the pattern given to the constructor. It registers with the base
 * class under the feed impression type, and addDataToView has an empty body, so this loader fills
 * no view itself.
 */
package com.selnolix.adx.core.ad.listener.nativ;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selnolix.adx.core.AdCore;
import com.selnolix.adx.core.ad.listener.IAdLoadListener;
import com.selnolix.adx.core.nativ.NativeAdSlot;
import com.selnolix.adx.info.BSAdInfo;
import com.selnolix.adx.listener.NativeAdListener;
import com.selnolix.adx.loader.AdLoader;
import com.selnolix.adx.loader.IBaseView;
import com.selnolix.adx.loader.IMidesLoader;
import com.selnolix.adx.opensdk.ImpType;
import com.selnolix.adx.opensdk.PatternType;
import com.selnolix.adx.utils.LogUtil;

/**
 * des: 自定义原生广告加载器
 */
public class NativeAdLoader extends AdLoader<NativeAdListener> {
    private static final String TAG = "NativeAdLoader";
    public boolean showDetail;
    /**
     * Replaced, together with adSlot, on each createDelegate call.
     */
    private IMidesLoader nativeADDelegate;
    private NativeAdSlot adSlot;
    private int adPatternType;

    public NativeAdLoader(@NonNull Context context, @NonNull String posId, NativeAdListener iLoadAdListener) {
        // Without an explicit pattern it passes LAYOUT_FEED_IMAGES_1.
        this(context, posId, iLoadAdListener, PatternType.LAYOUT_FEED_IMAGES_1);
    }

    /**
     * @param context         上下文
     * @param posId           广告的代码位
     * @param iLoadAdListener 加载回调
     * @param adPatternType   原生广告的类型
     */
    public NativeAdLoader(@NonNull Context context, @NonNull String posId, NativeAdListener iLoadAdListener, int adPatternType) {
        super(context,  posId, ImpType.IMP_FEED, iLoadAdListener);
        this.adPatternType = adPatternType;
    }

    @Override
    public IMidesLoader createDelegate(Context context, BSAdInfo info) {
        // The inner RewardBuilder writes into the NativeAdSlot created just before it. The app ID
        // comes from the AdCore platform rather than the info, the info's content feeds both desc
        // and content, and every other value is copied as the info gives it, nulls included.
        adSlot = new NativeAdSlot().new RewardBuilder()
                .setAppId(AdCore.getMidesPlatform().getAppId())
                .setPosId(info.getPid())
                .setTitle(info.getTitle())
                .setDesc(info.getContent())
                .setPkg(info.getAd_pkg())
                .setInteractionType(info.getTarget_type())
                .setWidth(info.getWidth())
                .setHeight(info.getHeight())
                .setDUrl(info.getdUrl())
                .setAppName(info.getApp_name())
                .setDeepLink(info.getDeep_link())
                .setMonitorUrl(info.getMonitorUrl())
                .setResponUrl(info.getResponUrl())
                .setClickUrl(info.getClickUrl())
                .setDn_start(info.getDn_start())
                .setDn_succ(info.getDn_succ())
                .setDn_inst_start(info.getDn_inst_start())
                .setDn_inst_succ(info.getDn_inst_succ())
                .setDn_active(info.getDn_active())
                .setDp_start(info.getDp_start())
                .setDp_fail(info.getDp_fail())
                .setDp_succ(info.getDp_succ())
                .setWeb_start(info.getWeb_start())
                .setWeb_succ(info.getWeb_succ())
                .setWeb_fail(info.getWeb_fail())
                .setWxMin_start(info.getWxmin_start())
                .setWxMin_succ(info.getWxmin_succ())
                .setWxMin_fail(info.getWxmin_fail())
                .setVideo_start(info.getVideo_start())
                .setVideo_one_quarter(info.getVideo_one_quarter())
                .setVideo_one_half(info.getVideo_one_half())
                .setVideo_three_quarter(info.getVideo_three_quarter())
                .setVideo_complete(info.getVideo_complete())
                .setVideo_pause(info.getVideo_pause())
                .setVideo_vaild(info.getVideo_vaild())
                .setVideo_mute(info.getVideo_mute())
                .setVideo_unmute(info.getVideo_unmute())
                .setVideo_replay(info.getVideo_replay())
                .setImageUrls(info.getSrcUrls())
                .setVideo_cover(info.getVideo_cover())
                .setVideo_endcover(info.getVideo_endcover())
                .setClickid(info.getClickid())
                .setPackageName(info.getPackage_name())
                .setContent(info.getContent())
                .setActionText(info.getAction_text())
                .setIconUrl(info.getIcon())
                .setIconTitle(info.getIcon_title())
                .setFromLogo(info.getFrom_logo())
                .setFrom(info.getFrom())
                .setFromId(info.getFrom_id())
                .setDownNum(info.getDown_num())
                .setScore(info.getScore())
                .setComments(info.getComments())
                .setEcpm(info.getEcpm())
                .setCacheTime(info.getCache_time_ms())
                .setValid_play_ms(info.getValid_play_ms())
                .setValid_show_ms(info.getValid_show_ms())
                .setAdAppInfo(info.getAdAppInfo())
                .setWxMpId(info.getWxMpId())
                .setWxMpPath(info.getWxMpPath())
                .build();
        // 1、2、5、6、7、8 使用图片地址；3、4、9、10 取第一个素材作为视频地址
        int type = info.getCreative_type() != null ? info.getCreative_type() : PatternType.LAYOUT_FEED_IMAGES_1;
        // A missing creative type falls back to LAYOUT_FEED_IMAGES_1, the same pattern the short
        // constructor uses.
        adSlot.setAdPatternType(type);
        // Image patterns reuse the full source array as the image list, the same value the builder
        // chain already set; of these, AdNative builds ad data only for the feed image patterns,
        // and the portrait and landscape types reach its error branch.
        if (type == PatternType.LAYOUT_FEED_IMAGES_1 || type == PatternType.LAYOUT_IMAGE_PORTRAIT || type == PatternType.LAYOUT_IMAGE_LANDSCAPE || type == PatternType.LAYOUT_FEED_IMAGES_2 || type == PatternType.LAYOUT_FEED_IMAGE_TEXT || type == PatternType.LAYOUT_FEED_IMAGES_3) {
            adSlot.setImageUrls(info.getSrcUrls());
        } else if (type == PatternType.LAYOUT_VIDEO_PORTRAIT || type == PatternType.LAYOUT_VIDEO_LANDSCAPE || type == PatternType.LAYOUT_FEED_VIDEO_TEXT || type == PatternType.LAYOUT_FEED_VIDEO) {
            // Only the first source URL becomes the video; with null or empty sources no video URL
            // is set, and the whole array still stays on the slot as image URLs.
            if (info.getSrcUrls() != null && info.getSrcUrls().length > 0) {
                adSlot.setVideoUrl(info.getSrcUrls()[0]);
            }
        } else {
            // Unknown types are only logged; the slot keeps that type, so AdNative later reports
            // it through onAdError.
            LogUtil.e(TAG, "不支持的创意类型，类型标识为[" + type + "]");
        }
        // The delegate gets this loader, for its context and listener, plus the prepared slot.
        nativeADDelegate = new NativeBeforeAdLoader(this, adSlot);
        return nativeADDelegate;
    }


    /**
     * Left empty, so calling it changes nothing.
     */
    @Override
    public void addDataToView(Context context, BSAdInfo info, IBaseView adContainer, IAdLoadListener iAdLoadListener) {

    }

}
