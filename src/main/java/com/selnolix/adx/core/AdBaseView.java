/*
 * Base layout for ad views: it reports an exposure when attached to a window, forwards touch
 * events to an optional position listener, and can hide one logo image inside a given root view.
 * Exposure flows from onAttachedToWindow to onAdExposure to onViewVaild, and reaches the listener
 * only if that listener is a SplashAdapterAdListener and the view is shown. bindView and
 * bindtoData are empty hooks for subclasses to fill in.
 */
package com.selnolix.adx.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnolix.adx.core.ad.listener.IAdLoadListener;
import com.selnolix.adx.core.touch.TouchPositionListener;
import com.selnolix.adx.info.BSAdInfo;
import com.selnolix.adx.loader.IBaseView;
import com.selnolix.adx.splash.SplashAdapterAdListener;
import com.selnolix.adx.utils.LogUtil;

public class AdBaseView extends RelativeLayout implements IBaseView {

    private static final double rate = 0.8d;
    private static final double feed_rate = 0.15d;
    public Context mContext;
    // YLH专用
    public FrameLayout.LayoutParams mYlhLayoutParams;
    public ViewGroup mYlhRootView;
    public int mYlhLogoWidth;
    public int mYlhLogoHeight;
    private long loadTime;


    private IAdLoadListener adListener;

    public AdBaseView(Context context, int layout) {
        super(context);
        this.mContext = context;
        // Inflates the layout resource directly into this view, which becomes its parent.
        View.inflate(context, layout, this);
    }


    public AdBaseView(Context context) {
        super(context);
        this.mContext = context;
    }

    public AdBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public void bindView(BSAdInfo mData) {

    }


    @Override
    public void bindtoData(Context mContext, BSAdInfo mData, IAdLoadListener listener) {

    }

    public void onAdExposure() {
        // Without a listener there is no one to notify, so the parent and visibility checks are
        // skipped.
        if (adListener == null) return;
        ViewGroup parentView = (ViewGroup) getParent();
        if (parentView != null) {
            onViewVaild(parentView);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAdExposure();
    }

    public void adShowError() {
        LogUtil.d("广告展示 view 不合法");
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adListener == null) return;
        LogUtil.d("onDetachedFromWindow");
    }

    public void onViewVaild(ViewGroup parentView) {
        // isShown is false when this view or any ancestor is not visible or the view is not
        // attached, and that counts as an invalid exposure.
        if (!isShown()) {
            LogUtil.d("广告曝光无效");
            adShowError();
            return;
        }
        LogUtil.d("zqq", "展示view  width===" + parentView.getWidth() + "   height===" + parentView.getHeight());
        // Listeners of other types are not notified here.
        if (adListener instanceof SplashAdapterAdListener) {
            ((SplashAdapterAdListener) adListener).onAdExposure();
        }
    }


    public void setAdListener(IAdLoadListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only observes the event; returning super's result leaves interception unchanged, so
        // children still receive the touches.
        if (mTouchPositionListener != null) mTouchPositionListener.onTouch(this, ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 隐藏广点通插屏广告logo
        if (mYlhRootView != null && mYlhLayoutParams != null) {
            // 获取所有子View的数量
            for (int i = 0; i < mYlhRootView.getChildCount(); i++) {
                View childAt = mYlhRootView.getChildAt(i);
                if (childAt instanceof ImageView) { // 判断该View是否为ImageView
                    if (childAt.getLayoutParams() != null &&
                            childAt.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) childAt.getLayoutParams();
                        // A child counts as the logo when its width and height equal the stored
                        // logo size, e.g. a stored size of 40 by 20 matches only lp.width 40 and
                        // lp.height 20. Only the first match is hidden before the loop returns.
                        if (lp.width == mYlhLogoWidth && lp.height == mYlhLogoHeight) { // 判断是否为YLH的logo
                            childAt.setVisibility(INVISIBLE);
                            return;
                        }
                    }
                }
            }
        }
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }


    private TouchPositionListener mTouchPositionListener; // 滑动时按下和松开时的触点坐标监听器

    /**
     * Returns this so calls can be chained.
     */
    public AdBaseView setTouchPositionListener(TouchPositionListener listener) {
        this.mTouchPositionListener = listener;
        return this;
    }


}
