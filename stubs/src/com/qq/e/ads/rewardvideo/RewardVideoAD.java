package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

/**
 * Stand-in for the GDT (YLH) ad network SDK, com.qq.e: a plain stand-in with the members this app calls.
 * A reward video always loads; shown, it closes unwatched. Only a test's own call to
 * watchNextVideoToEnd makes the next shown video play to its end (complete and reward, then close).
 */
public class RewardVideoAD {

    private static boolean watchNextToEnd;
    private final RewardVideoADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    /** For tests only: the next shown video is watched to its end. */
    public static void watchNextVideoToEnd() {
        watchNextToEnd = true;
    }

    public void loadAD() {
        main.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        boolean watched = watchNextToEnd;
        watchNextToEnd = false;
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            if (watched) {
                listener.onVideoComplete();
                // The map is always empty here, while the SDK passes details of the reward, such
                // as its transaction id.
                listener.onReward(Collections.emptyMap());
            }
            listener.onADClose();
        });
    }
}
