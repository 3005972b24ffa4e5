/*
 * Counts down from 5 once a second on the main thread, showing the seconds left, and calls the
 * listener at 0. start, pause and resume share the remaining count, while cancel ends it for good.
 */
package com.selnolix.adx.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.selnolix.adx.widget.listener.ICountdownListener;

/**
 * The splash skip button: shows "跳过 N" and counts down once a second from 5; at zero it tells
 * the listener that the ad's time is over.
 */
public class CountDownTextView extends AppCompatTextView {

    private static final int SECONDS = 5;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ICountdownListener listener;
    private int left = SECONDS;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Started at 5, the ticks at 1 to 5 seconds show 4, 3, 2, 1 and 0, and the last one
            // calls onAdTimeOver.
            left--;
            show();
            if (left <= 0) {
                running = false;
                if (listener != null) listener.onAdTimeOver();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    private void show() {
        setText("跳过 " + Math.max(left, 0));
    }

    public void setCountdownListener(ICountdownListener listener) {
        this.listener = listener;
    }

    public void start() {
        // The guard keeps a second start from posting a second tick and keeps a finished or
        // cancelled count from starting again.
        if (running || left <= 0) return;
        running = true;
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        handler.removeCallbacks(tick);
        running = false;
    }

    public void resume() {
        start();
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        // Zeroing the count without calling the listener ends it silently, and the text keeps its
        // last number.
        left = 0;
    }
}
