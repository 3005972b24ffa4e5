/*
 * Reports, at most once, that an ad container has become visible. adShowCallBack first searches
 * the container's children for a third-party SDK's empty view class by its full name. If none is
 * found, it creates one through that class's (Context, View) constructor and adds it. It then uses
 * reflection to give that view a dynamic proxy of the SDK's callback interface and to turn on its
 * show checking. Any exception along the way sends control to selfVisibilityCheck, which does the
 * same with this package's MVisibilityCheckerView. In both paths the caller's callback is wrapped
 * in MidDetectExposure, whose flag stops repeat calls.
 */
package com.selnolix.adx.core.nativ.check;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 抽离穿山甲相关的容器View交互
 */
public class MExposureCheckerHelper<T> {
    public static abstract class DetectExposure {
        public synchronized void onExposure(){

        }
    }

    /**
     * Wraps the caller's callback; the synchronized method and the volatile flag pass on only the
     * first onExposure call, even if the watching view reports again later.
     */
    public static class MidDetectExposure extends DetectExposure {

        private DetectExposure detectExposure;
        private volatile boolean isExposure;

        public MidDetectExposure(DetectExposure detectExposure) {
            this.detectExposure = detectExposure;
        }

        @Override
        public synchronized void onExposure() {
            super.onExposure();
            if (detectExposure != null && !isExposure) {
                detectExposure.onExposure();
                isExposure = true;
            }
        }
    }

    /**
     * detect show
     *
     * @param context     context
     * @param csjAdLayout ad layout.
     * @param callback    exposure callback, invoked at most once
     */
    public static <T> void adShowCallBack(Context context, ViewGroup csjAdLayout, DetectExposure callback) {
        // The wrapper is made before the argument checks; a null callback, context or layout
        // simply returns with nothing attached.
        MidDetectExposure detectExposure = new MidDetectExposure(callback);
        if (callback == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (csjAdLayout == null) {
            return;
        }
        try {
            // a. try to find csj emptyView.
            T csjEmptyView = getCsjEmptyView(csjAdLayout);
            Class<?> emptyViewClazz = Class.forName(FIND_CLASS_NAME);
            if (csjEmptyView == null) {
                // b. self new instance and attach.
                Constructor<?> constructor = emptyViewClazz.getConstructor(Context.class, View.class);
                // Created with the layout as its View argument and added as a child, so a later
                // call on the same layout finds it through getCsjEmptyView instead of adding
                // another.
                csjEmptyView = (T) constructor.newInstance(context, csjAdLayout);
                csjAdLayout.addView((View) csjEmptyView);
            }

            // c. next safe in try.
            if (csjEmptyView != null) {

                Class<?> callbackClazz = Class.forName(FIND_CLASS_CALLBACK_NAME);
                InvocationHandler invocationHandler = new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Only a call whose single argument is a View counts as exposure; any
                        // other call on the proxy is ignored and returns null.
                        if (args == null || args.length != 1 || !(args[0] instanceof View))
                            return null;
                        detectExposure.onExposure();
                        return null;
                    }
                };
                Object callbackProxy = Proxy.newProxyInstance(MExposureCheckerHelper.class.getClassLoader(), new Class[]{callbackClazz}, invocationHandler);
                // Both method names are looked up at run time; if the SDK class lacks either one,
                // NoSuchMethodException lands in the catch below and the fallback view takes over.
                Method setCallbackDynamicMethod = emptyViewClazz.getMethod("setCallback", callbackClazz);
                setCallbackDynamicMethod.invoke(csjEmptyView, callbackProxy);
                Method setNeedCheckingMethod = emptyViewClazz.getMethod("setNeedCheckingShow", boolean.class);
                setNeedCheckingMethod.invoke(csjEmptyView, true);
            } else {
                selfVisibilityCheck(context, csjAdLayout, detectExposure);
            }
        } catch (Exception e) {
            selfVisibilityCheck(context, csjAdLayout, detectExposure);
        }
    }


    private static final String FIND_CLASS_NAME = "com.bytedance.sdk.openadsdk.core.EmptyView";

    private static final String FIND_CLASS_CALLBACK_NAME = FIND_CLASS_NAME + "$a";

    /**
     * Matches on the exact class-name string rather than instanceof, so the SDK class never has to
     * be on the compile classpath; a subclass or a renamed class is not matched and the method
     * returns null.
     */
    @SuppressWarnings({"unchecked"})
    // find csj emptyview.
    private static <T> T getCsjEmptyView(ViewGroup csjAdLayout) {
        try {
            for (int i = 0; i < csjAdLayout.getChildCount(); i++) {
                View childAt = csjAdLayout.getChildAt(i);
                // may different packName.
                if (TextUtils.equals(FIND_CLASS_NAME, childAt.getClass().getName())) {
                    return (T) childAt;
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }


    private static MVisibilityCheckerView getSelfEmptyView(ViewGroup csjAdLayout) {
        try {
            for (int i = 0; i < csjAdLayout.getChildCount(); i++) {
                View childAt = csjAdLayout.getChildAt(i);
                if (childAt instanceof MVisibilityCheckerView) {
                    return (MVisibilityCheckerView) childAt;
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    /**
     * Reuses an MVisibilityCheckerView already under the layout or adds a new one, then replaces
     * its listener. Repeated calls on one layout therefore share one view, and only the latest
     * callback is kept.
     */
    private static void selfVisibilityCheck(Context context, ViewGroup csjAdLayout, MidDetectExposure detectExposure) {
        MVisibilityCheckerView selfEmptyView = getSelfEmptyView(csjAdLayout);
        if (selfEmptyView == null) {
            // 新建 view添加进行检测
            selfEmptyView = new MVisibilityCheckerView(context, csjAdLayout);
            csjAdLayout.addView(selfEmptyView);
        }
        selfEmptyView.setVisibilityCheckListener(view -> detectExposure.onExposure());
        selfEmptyView.setNeedCheckingShow(true);
    }

}
