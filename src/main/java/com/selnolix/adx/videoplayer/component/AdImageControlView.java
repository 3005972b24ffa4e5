/*
 * Renders an overlay for an image ad: a countdown skip button inflated from a layout plus a
 * bottom-left ad badge, and reports a skip or a time-out to an AdControlListener. Attaching the
 * view starts the countdown and arms capture of the next activity pause. The first activity paused
 * after that is remembered, and its later pauses and resumes pause and resume the countdown. The
 * lifecycle callbacks are registered with, and removed from, the Application only when the view's
 * context is itself the Application, so with an activity context the countdown runs without
 * lifecycle pausing. All three constructors build the same state.
 */
package com.selnolix.adx.videoplayer.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnolix.adx.R;
import com.selnolix.adx.utils.LogUtil;
import com.selnolix.adx.widget.CountDownTextView;
import com.selnolix.adx.widget.listener.ICountdownListener;

public class AdImageControlView extends FrameLayout implements View.OnClickListener {

    /**
     * Receiver of skip and time-out events; it may stay null, in which case each notification is
     * dropped by its null check.
     */
    public AdControlListener mListener;
    /**
     * Set on attach and cleared by the first onActivityPaused that follows, which then adopts the
     * paused activity as mActivity.
     */
    public boolean mCaptureNextPause = false;
    /**
     * Activity whose pause and resume drive the countdown; null until captured, and reset on
     * detach or when that activity is destroyed.
     */
    private Activity mActivity;
    public CountDownTextView mCountDownTextView;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Public flag mirroring whether the lifecycle callbacks last paused or resumed the countdown.
     */
    public boolean mIsPause = false;

    public AdImageControlView(@NonNull Context context) {
        super(context);
        // Inflating with attachToRoot true adds the layout's children directly to this
        // FrameLayout, so findViewById below can resolve the skip button.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_image_control_view, this, true);
        mCountDownTextView = findViewById(R.id.ad_skip);
        // The countdown is cancelled before the listener hears onSkipAd, so the timer is stopped
        // whatever the listener does next.
        mCountDownTextView.setOnClickListener(view -> {
            mCountDownTextView.cancel();
            if (mListener != null){
                mListener.onSkipAd();
            }
        });
        // A time-out from the countdown widget is forwarded unchanged to the listener.
        mCountDownTextView.setCountdownListener(new ICountdownListener() {
            @Override
            public void onAdTimeOver() {
                if (mListener != null){
                    mListener.onAdTimeOver();
                }
            }
        });
        // The badge is added after inflation, so FrameLayout draws it above the inflated children.
        addADIcon();

        // Only activity pause, resume and destroy events matter; the other callbacks are left
        // empty.
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Resumes of other activities are ignored; only the captured one restarts the
                // countdown, and nothing resumes while mActivity is null.
                if (activity == mActivity) {
                    mIsPause = false;
                    LogUtil.d("广告倒计时恢复");
                    mCountDownTextView.resume();
                }
                LogUtil.d("onActivityResumed  " + activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Capture comes before the match test, so the pause that captures an activity also
                // pauses the countdown: after attach, activity A pauses, mActivity becomes A, and
                // the countdown stops in the same call.
                if (mCaptureNextPause) {
                    mCaptureNextPause = false;
                    mActivity = activity;
                    LogUtil.d("onActivityPaused  " + activity);
                }
                if (activity == mActivity) {
                    mIsPause = true;
                    mCountDownTextView.pause();
                    LogUtil.d("倒计时暂停");
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Dropping the reference when the captured activity is destroyed keeps the
                // callbacks from holding it and stops later events from matching it.
                if (activity == mActivity) {
                    mActivity = null;
                }
            }
        };

    }

    /**
     * Adds a wrap-content ImageView anchored bottom-left; the margins are raw pixel values (30
     * bottom, 40 left), not scaled by screen density.
     */
    public void addADIcon(){
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_ad_bottom));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        layoutParams.bottomMargin = 30;
        layoutParams.leftMargin = 40;
        addView(imageView, layoutParams);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Arming capture here means the tracked activity is whichever one pauses first after the
        // view appears, not necessarily the one hosting it.
        mCaptureNextPause = true;
        mCountDownTextView.start();
        // Registration happens only for an Application context; onDetachedFromWindow uses the same
        // test, so registering and unregistering stay paired.
        if (getContext() instanceof Application) {
            LogUtil.d(" AdImageControlView onAttachedToWindow registerActivityLifecycleCallbacks ");
            Application application = (Application) getContext();
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing mActivity on detach means a reattach must capture an activity again through
        // mCaptureNextPause.
        mActivity = null;
        if (getContext() instanceof Application) {
            LogUtil.d(" AdImageControlView onDetachedFromWindow unregisterActivityLifecycleCallbacks");
            Application application = (Application) getContext();
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false leaves touches on the overlay itself unconsumed, so they pass on to the
        // parent; the skip button still gets its own clicks because children are offered the touch
        // first.
        return false;
    }

    /**
     * Same setup as the single-argument constructor; this is the one used when the view is
     * inflated from XML.
     */
    public AdImageControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_image_control_view, this, true);
        mCountDownTextView = findViewById(R.id.ad_skip);
        mCountDownTextView.setOnClickListener(view -> {
            mCountDownTextView.cancel();
            if (mListener != null){
                mListener.onSkipAd();
            }
        });
        mCountDownTextView.setCountdownListener(new ICountdownListener() {
            @Override
            public void onAdTimeOver() {
                if (mListener != null){
                    mListener.onAdTimeOver();
                }
            }
        });
        addADIcon();
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (activity == mActivity) {
                    mIsPause = false;
                    LogUtil.d("广告倒计时恢复");
                    mCountDownTextView.resume();
                }
                LogUtil.d("onActivityResumed  " + activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (mCaptureNextPause) {
                    mCaptureNextPause = false;
                    mActivity = activity;
                    LogUtil.d("onActivityPaused  " + activity);
                }
                if (activity == mActivity) {
                    mIsPause = true;
                    mCountDownTextView.pause();
                    LogUtil.d("倒计时暂停");
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity == mActivity) {
                    mActivity = null;
                }
            }
        };
    }


    /**
     * Same setup again, with a default style attribute passed on to FrameLayout.
     */
    public AdImageControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_image_control_view, this, true);
        mCountDownTextView = findViewById(R.id.ad_skip);
        mCountDownTextView.setOnClickListener(view -> {
            mCountDownTextView.cancel();
            if (mListener != null){
                mListener.onSkipAd();
            }
        });
        mCountDownTextView.setCountdownListener(new ICountdownListener() {
            @Override
            public void onAdTimeOver() {
                if (mListener != null){
                    mListener.onAdTimeOver();
                }
            }
        });
        addADIcon();

        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (activity == mActivity) {
                    mIsPause = false;
                    LogUtil.d("广告倒计时恢复");
                    mCountDownTextView.resume();
                }
                LogUtil.d("onActivityResumed  " + activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (mCaptureNextPause) {
                    mCaptureNextPause = false;
                    mActivity = activity;
                    LogUtil.d("onActivityPaused  " + activity);
                }
                if (activity == mActivity) {
                    mIsPause = true;
                    mCountDownTextView.pause();
                    LogUtil.d("倒计时暂停");
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity == mActivity) {
                    mActivity = null;
                }
            }
        };
    }

    /**
     * Replaces any previous listener; passing null silences both events.
     */
    public void setListener(AdControlListener listener) {
        mListener = listener;
    }
    @Override
    public void onClick(View view) {
        // Responds only to a view with id ad_time and treats its click as a skip; unlike the skip
        // button, this path does not cancel the countdown.
        if (view.getId() == R.id.ad_time) {
            if (mListener != null){
                mListener.onSkipAd();
            }
        }
    }

    /**
     * Contract for the two ways the ad ends: a user skip or the countdown running out.
     */
    public interface AdControlListener {
        void onSkipAd();
        void onAdTimeOver();
    }
}
