/*
 * Tracks whether a parent ad view is on screen and reports each time it comes into view. A
 * zero-size EmptyView sits in the layout so that its attach, detach and focus events drive the
 * work. On attach, if checking is enabled, a main-looper handler polls VisibilityChecker once a
 * second until the parent is at least 20 percent visible, then calls onShow and switches to a
 * restart poll. The restart poll re-enables show checking once the app is in the foreground with a
 * live activity and the parent is out of view, so a later appearance fires onShow again.
 */
package com.selnolix.adx.core.nativ.empty;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class EmptyView extends View implements WeakXHandler.CListener {
    private static final int MSG_START_CHECKING = 0x01;
    private static final int MSG_RESTART_CHECKING = 0x02;
    /**
     * Milliseconds between checks, for both the show poll and the restart poll.
     */
    private static final int EVENT_SCANNING_INTERVAL = 1000;
    /**
     * Percent of the parent's area that must be visible; a 100 x 200 parent needs at least 4,000
     * visible pixels.
     */
    private static final int MIN_PERCENTAGE_VIEWED = 20;
    private final Handler mCheckShowEventHandler;
    private boolean mNeedCheckingShow;
    /**
     * True while a show poll is scheduled; it is cleared once the parent is seen or checking
     * stops, which lets startCheckingShow run again.
     */
    private boolean mIsCheckingShow;
    /**
     * Starts true so the first attach fires onAttachToWindow; getAndSet makes repeated attach or
     * detach notifications fire only once per change.
     */
    private final AtomicBoolean mIsDetach;
    /**
     * The view actually measured for visibility, since this view itself has zero size.
     */
    private View mParent;
    private boolean mIsDetachedFromWindow;
    private int mAdType;
    @Nullable
    private WeakReference<Activity> mActivityRef;
    private Callback mCallback;

    public interface Callback {

        void onShow(View view);

        void onWindowFocusChanged(boolean isWindowFocused);

        void onAttachToWindow();

        void onDetachedFromWindow();
    }

    public EmptyView(Context context, View parent) {
        super(context);
        // The handler holds this view only weakly and runs on the main thread, where view state is
        // read.
        mCheckShowEventHandler = new WeakXHandler(Looper.getMainLooper(), this);
        mActivityRef = null;
        mIsDetach = new AtomicBoolean(true);
        if (context instanceof Activity) {
            mActivityRef = new WeakReference<>((Activity) context);
        }
        mParent = parent;
        // Zero size keeps the view from taking space; it only has to be attached to receive window
        // events.
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    /**
     * Leaves the parent and the activity reference unset.
     */
    public EmptyView(Context context) {
        super(context);
        mCheckShowEventHandler = new WeakXHandler(Looper.getMainLooper(), this);
        mIsDetach = new AtomicBoolean(true);
    }

    private void attachCallback() {
        if (mIsDetach.getAndSet(false)) {
            if (mCallback != null) {
                mCallback.onAttachToWindow();
            }
        }
    }

    private void detachCallback() {
        if (!mIsDetach.getAndSet(true)) {
            if (mCallback != null) {
                mCallback.onDetachedFromWindow();
            }
        }
    }

    /**
     * Enabling starts a poll only if none is running, and disabling cancels pending polls; the
     * flag also gates later starts from attach and restart.
     */
    public void setNeedCheckingShow(boolean needCheckingShow) {
        mNeedCheckingShow = needCheckingShow;

        if (!mNeedCheckingShow && mIsCheckingShow) {
            stopCheckingShow();
        } else if (mNeedCheckingShow && !mIsCheckingShow) {
            startCheckingShow();
        }
    }

    /**
     * Returns false only when the app process is foreground, the activity is alive and not
     * finishing, and the parent fails the visibility check. For example, a foreground app with the
     * parent scrolled off screen gives false, which re-arms show checking. In the background or
     * without an activity it returns true, so the restart poll keeps waiting.
     */
    private boolean isNoNeedRestartShow() {
        final boolean isRunningForeground = isRunningForeground(getContext());
        Activity activity;
        final boolean hasLiveActivity = mActivityRef != null
                && (activity = mActivityRef.get()) != null
                && !activity.isFinishing();

        boolean show = VisibilityChecker.isShow(mParent, MIN_PERCENTAGE_VIEWED, mAdType);
        if (!isRunningForeground) {
            show = true;
        }
        if (isRunningForeground && hasLiveActivity) {
            return show;
        }
        return true;
    }

    /**
     * Looks for this app's process among running processes with foreground importance; a null
     * context, a null list or any exception gives false.
     */
    private boolean isRunningForeground(Context mContext) {
        if (mContext == null)
            return false;
        ActivityManager am = null;
        List<ActivityManager.RunningAppProcessInfo> procList;
        try {
            am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            procList = am.getRunningAppProcesses();
            if (procList != null) {
                for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
                    if (procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && procInfo.processName.equals(mContext.getApplicationInfo().processName)) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private void startCheckingShow() {
        // Skips when checking is disabled or a poll is already running, so no second message chain
        // is queued.
        if (!mNeedCheckingShow || mIsCheckingShow) return;
        mIsCheckingShow = true;
        mCheckShowEventHandler.sendEmptyMessage(MSG_START_CHECKING);
    }

    private void stopCheckingShow() {
        if (!mIsCheckingShow) return;
        mCheckShowEventHandler.removeMessages(MSG_START_CHECKING);
        mCheckShowEventHandler.removeMessages(MSG_RESTART_CHECKING);
        mIsCheckingShow = false;
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            // After a show, the poll keeps waiting while the parent is still visible or the app is
            // in the background; once the parent leaves view, checking is re-enabled unless this
            // view is detached.
            case MSG_RESTART_CHECKING:
                if (isNoNeedRestartShow()) {
                    mCheckShowEventHandler.sendEmptyMessageDelayed(MSG_RESTART_CHECKING, EVENT_SCANNING_INTERVAL);
                } else if (!mIsDetachedFromWindow) {
                    setNeedCheckingShow(true);
                }
                break;
            case MSG_START_CHECKING:
                // A message still queued after stopCheckingShow is ignored.
                if (!mIsCheckingShow) return;
                if (VisibilityChecker.isShow(mParent, MIN_PERCENTAGE_VIEWED, mAdType)) {
                    // The show poll stops before the restart poll is queued, so only one chain
                    // runs; onShow receives the parent, not this view.
                    stopCheckingShow();
                    mCheckShowEventHandler.sendEmptyMessageDelayed(MSG_RESTART_CHECKING, EVENT_SCANNING_INTERVAL);
                    if (mCallback != null) {
                        mCallback.onShow(mParent);
                    }
                } else {
                    mCheckShowEventHandler.sendEmptyMessageDelayed(MSG_START_CHECKING, EVENT_SCANNING_INTERVAL);
                }
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCheckingShow();
        mIsDetachedFromWindow = false;
        // Fires onAttachToWindow only if the last notification was a detach.
        attachCallback();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A restart message queued after a show is removed too; stopCheckingShow leaves it, because
        // mIsCheckingShow is already false. Attaching again starts the checks anew.
        stopCheckingShow();
        mCheckShowEventHandler.removeMessages(MSG_RESTART_CHECKING);
        mIsDetachedFromWindow = true;
        detachCallback();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        attachCallback();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        // Temporary detaches only notify the callback; unlike onDetachedFromWindow, polling is
        // left running.
        detachCallback();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (mCallback != null) {
            mCallback.onWindowFocusChanged(hasWindowFocus);
        }
    }

    /**
     * Later events are dropped; pending polls still run but report nothing.
     */
    public void clearCallback() {
        this.mCallback = null;
    }

    public void setAdType(int adType) {
        this.mAdType = adType;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }
}
