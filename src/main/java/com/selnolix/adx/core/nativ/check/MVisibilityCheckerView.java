/*
 * Zero-size view that, once attached and switched on, polls on the main looper whether the view it
 * was given shows at least 20 percent of its area on screen. startChecking posts message 1. Each
 * handled message either finds enough visible area, stops polling and calls the listener once, or
 * posts another check one second later. Detaching or calling setNeedCheckingShow(false) cancels
 * all pending messages.
 */
package com.selnolix.adx.core.nativ.check;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义用于检测广告的可见区域
 */
public class MVisibilityCheckerView extends View implements MVisibilityCheckerHandler.IHokHolder {


    public interface VisibilityCheckerListener {
        void onCheck(View view);
    }

    private boolean checking;
    private VisibilityCheckerListener checkerListener;
    private View attachViewGroup;
    /**
     * Bound to the main looper with only a weak link back to this view, so queued checks don't
     * keep a detached view from being collected.
     */
    private final Handler weekHandler = new MVisibilityCheckerHandler(Looper.getMainLooper(), this);

    public MVisibilityCheckerView(Context context, View viewGroup) {
        super(context);
        this.attachViewGroup = viewGroup;
        // A zero-by-zero layout, so the checker adds no visible space to the container it is
        // placed in.
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }


    private void startChecking() {
        if (!checking) {
            checking = true;
            weekHandler.sendEmptyMessage(1);
        }
    }

    private void stopChecking() {
        if (checking) {
            weekHandler.removeCallbacksAndMessages(null);
            checking = false;
        }
    }

    /**
     * get view visibility on screen
     *
     * @param view  view to check
     * @param ratio minimum visible area in percent
     * @return true if the visible part of the view reaches the ratio
     */
    public static boolean visibilityChecker(View view, int ratio) {
        if (view == null) {
            return false;
        }
        if (view.getVisibility() == VISIBLE && view.getParent() != null) {
            Rect rect = new Rect();
            if (!view.getGlobalVisibleRect(rect)) {
                return false;
            }
            // Areas are computed as long so large sizes can't overflow int. Example: a 1000x400
            // view with 1000x100 on screen gives 100000*100 = 10,000,000 >= 20*400000 = 8,000,000,
            // so it passes at ratio 20. A zero-size view always fails because tarea must be
            // positive.
            long varea = (long) rect.height() * rect.width();
            long tarea = (long) view.getHeight() * view.getWidth();
            // 曝光比例足够
            return tarea > 0 && varea * 100 >= ratio * tarea;
        }
        return false;
    }

    @Override
    public void handMessage(Message msg) {
        if (msg.what == 1 && checking) {
            if (MVisibilityCheckerView.visibilityChecker(attachViewGroup, 20)) {
                // show
                stopChecking();
                // notify listener
                if (checkerListener != null) {
                    checkerListener.onCheck(attachViewGroup);
                }
            } else {
                // check again
                weekHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startChecking();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopChecking();
    }

    /**
     * if need checking showing state
     */
    public void setNeedCheckingShow(boolean needCheckingShow) {
        // Calling with true while already checking, or with false while idle, does nothing.
        // Calling with true before the view is attached starts polling at once, without waiting
        // for onAttachedToWindow.
        if (!needCheckingShow && checking) {
            stopChecking();
        } else if (needCheckingShow && !checking) {
            startChecking();
        }
    }

    public void setVisibilityCheckListener(VisibilityCheckerListener listener) {
        this.checkerListener = listener;
    }
}
