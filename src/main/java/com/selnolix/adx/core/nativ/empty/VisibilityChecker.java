/*
 * Decides whether an ad view counts as shown. The view must be shown in the view hierarchy, be at
 * least a minimum size, and have at least a given percent of its area visible, checked in that
 * order. isShow is the only public entry and turns any thrown error into false. The minimum size
 * depends on the ad type: type 3 uses bounds relative to the default display's size, and any other
 * type uses a fixed 20 x 20 pixels.
 */
package com.selnolix.adx.core.nativ.empty;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

public class VisibilityChecker {
    private static final int DEFAULT_WIDTH = 20;
    private static final int DEFAULT_HEIGHT = 20;
    /**
     * Only SHOW_STATE_SHOW gives a positive result; the other states only tell failures apart
     * internally.
     */
    private static final int SHOW_STATE_SHOW = 0x00;
    private static final int SHOW_STATE_NOT_VISIBLE = 0x01;
    private static final int SHOW_STATE_LOWER_THAN_MIN_SHOW_PERCENT = 0x03;
    private static final int SHOW_STATE_NOT_ENOUGH_BIG = 0x06;

    private static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Returns the first failing state; the throws clause lets errors from the screen lookups reach
     * isShow.
     */
    private static int getViewState(View view, int minVisibilityPercents, int mAdType) throws Throwable {
        // Is view on the screen, actually visible for a user
        if (!isAdViewShown(view)) {
            return SHOW_STATE_NOT_VISIBLE;
        }
        // Are the view's size appropriate for a interstitial
        if (!isNotEnoughBig(view, mAdType)) {
            return SHOW_STATE_NOT_ENOUGH_BIG;
        }
        // Are the view largely visible for a user
        if (!isVisible(view, minVisibilityPercents)) {
            return SHOW_STATE_LOWER_THAN_MIN_SHOW_PERCENT;
        }
        return SHOW_STATE_SHOW;
    }

    /**
     * Areas are computed as long so that a large area times 100 cannot overflow an int. Example: a
     * 200 x 100 view with 100 x 50 on screen gives 5,000 * 100 >= 20,000 * 20, so it passes at 20
     * percent. A zero-size view never passes.
     */
    private static boolean isVisible(View view, int minVisibilityPercents) {
        boolean visible;
        if (view != null && view.getVisibility() == View.VISIBLE && view.getParent() != null) {
            Rect rect = new Rect();
            if (view.getGlobalVisibleRect(rect)) {
                long visibleAreaHeight = rect.height();
                long visibleAreaWidth = rect.width();
                long visibleViewArea = visibleAreaHeight * visibleAreaWidth;
                long totalViewArea = (long) view.getHeight() * view.getWidth();
                // At least have minVisibilityPercents of viewable area.
                visible = totalViewArea > 0 && visibleViewArea * 100 >= totalViewArea * minVisibilityPercents;
            } else {
                visible = false;
            }
        } else {
            visible = false;
        }
        return visible;
    }

    /**
     * Ad type 3 needs half the screen height; a 1920-pixel-high screen needs 960.
     */
    private static int getShowMinHeight(@Nullable View view, int mAdType) {
        if (mAdType == 3) {
            if (view != null) {
                int screenHeight = getScreenHeight(view.getContext());
                return screenHeight / 2;
            }
        }
        return DEFAULT_HEIGHT;
    }

    /**
     * Ad type 3 needs 70 percent of the screen width, truncated; 1080 pixels gives 756.
     */
    private static int getShowMinWidth(@Nullable View view, int mAdType) {
        if (mAdType == 3) {
            if (view != null) {
                int screenWidth = getScreenWidth(view.getContext());
                return (int) (screenWidth * 0.7);
            }
        }
        return DEFAULT_WIDTH;
    }

    /**
     * isShown also requires every ancestor to be visible and the view to be attached to a window.
     */
    private static boolean isAdViewShown(@Nullable View view) {
        return view != null && view.isShown();
    }

    /**
     * True when both width and height reach the minimums for the ad type.
     */
    private static boolean isNotEnoughBig(View view, int mAdType) {
        return view.getWidth() >= getShowMinWidth(view, mAdType)
                && view.getHeight() >= getShowMinHeight(view, mAdType);
    }

    /**
     * Any Throwable, including errors from the size lookups, yields false.
     */
    public static boolean isShow(View view, int minVisibilityPercents, int mAdType) {
        boolean isShown = false;
        try {
            int viewState = getViewState(view, minVisibilityPercents, mAdType);
            isShown = viewState == SHOW_STATE_SHOW;
        } catch (Throwable ignored) {
        }
        return isShown;
    }
}
