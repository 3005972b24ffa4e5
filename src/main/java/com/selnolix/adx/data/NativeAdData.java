package com.selnolix.adx.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnolix.adx.core.ad.listener.IAd;
import com.selnolix.adx.core.nativ.listener.MidesAdMediaListener;
import com.selnolix.adx.core.nativ.listener.NativeAdInteractionListener;

import java.util.List;

/**
 * <p>
 * <b>信息流原始广告数据</b>
 * </p>
 */
public interface NativeAdData extends IAd {

    /**
     * 媒体内容填充
     *
     * @param activity activity
     * @param adView   adView
     * @param listener MidesAdMediaListener
     */
    void bindMediaView(Context activity, ViewGroup adView, final MidesAdMediaListener listener);

    /**
     * 绑定广告视图及点击响应view
     *
     * @param activity       activity
     * @param adView         AdView adView
     * @param clickViews     List<View> clickViews
     * @param clickListeners NativeAdInteractionListener
     */
    void bindAdToView(Context activity, ViewGroup adView, List<View> clickViews, NativeAdInteractionListener clickListeners);

    /**
     * 广告素材标题,建议在UI上醒目展示
     *
     * @return String
     */
    String getTitle();

    /**
     * 广告描述,建议在标题下方展示
     *
     * @return String
     */
    String getDesc();

    /**
     * 广告数据来源,建议广告角标
     *
     * @return String
     */
    String getsoucre();

    /**
     * 小图标。
     *
     * @return String
     */
    String getIconUrl();

    /**
     * 图片。
     *
     * @return String[]
     */

    String[] getImgUrls();

    /**
     * 获取该广告物料宽
     *
     * @return int
     */
    int getWidth();


    /**
     * 获取该广告物料高
     *
     * @return int
     */
    int getHeight();


    /**
     * 广告按钮文字,建议在视频/图片上展示
     *
     * @return String
     */
    String getAction();

    /**
     * 广告交互类型
     *
     * @return int
     */
    @Override
    int getInteractionType();

    /**
     * 广告类型:图片或者视频
     *
     * @return int
     */
    int getAdPatternType();

    /**
     * 获取ecpm
     *
     * @return String
     */
    String getecpm();
}
