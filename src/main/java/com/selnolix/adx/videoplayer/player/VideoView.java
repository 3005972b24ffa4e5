/*
 * Wraps the platform VideoView with a controller on top. The media player's callbacks become play
 * states for the controller and events for the ad media listener. Preparing stores the MediaPlayer
 * so that looping and mute can be applied, and start marks the controller as playing. Once
 * performVideoActions has been called, a main-thread poll runs every 500 ms while the video plays
 * and reports the quarter points and the valid-play mark.
 */
package com.selnolix.adx.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.selnolix.adx.core.nativ.listener.PlayeListener;
import com.selnolix.adx.core.nativ.listener.RecyleAdMediaListener;
import com.selnolix.adx.utils.TimeUtil;
import com.selnolix.adx.videoplayer.controller.BaseVideoController;

/**
 * The ad video player: a platform VideoView under the controller. It tells the media listener of
 * load, start, mute, the end, errors and, once performVideoActions is called, of the quarter
 * points and of a valid play (TimeUtil.TIMEVAILD ms).
 */
public class VideoView extends FrameLayout implements VideosView {

    private final android.widget.VideoView player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseVideoController controller;
    private RecyleAdMediaListener mediaListener;
    private PlayeListener playeListener;
    private MediaPlayer mediaPlayer;
    private boolean looping;
    private boolean mute;
    private boolean watchProgress;
    /**
     * reported is the highest progress event already sent, from 0 to 4. It is never reset, so each
     * event fires at most once for this view.
     */
    private int reported;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            // Looping and mute set before preparation are stored and applied here. A looping
            // change made after preparation waits for the next prepare.
            mp.setLooping(looping);
            applyVolume();
            if (mediaListener != null) mediaListener.onVideoLoaded();
            if (playeListener != null) playeListener.onPrepared(this);
        });
        player.setOnCompletionListener(mp -> {
            state(BaseVideoController.STATE_COMPLETED);
            if (mediaListener != null) mediaListener.onVideoComplete();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            state(BaseVideoController.STATE_ERROR);
            if (mediaListener != null) mediaListener.onVideoError();
            // Returning true marks the error as handled, so the platform view shows no error
            // dialog and does not call the completion listener.
            return true;
        });
    }

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            int duration = player.getDuration();
            int position = player.getCurrentPosition();
            // A duration of 0 or less, not yet known, skips the checks but keeps polling.
            if (duration > 0 && mediaListener != null) {
                // Several marks can fire in one pass. With duration 20000 and the first poll at
                // 16000, the quarter, half and three-quarter events fire together.
                if (reported < 1 && position >= duration / 4) { reported = 1; mediaListener.onVideoOneQuarter(); }
                if (reported < 2 && position >= duration / 2) { reported = 2; mediaListener.onVideoOneHalf(); }
                if (reported < 3 && position >= duration * 3 / 4) { reported = 3; mediaListener.onVideoThreeQuarter(); }
                if (reported < 4 && position >= TimeUtil.TIMEVAILD) { reported = 4; mediaListener.onVideoVaidl(); }
            }
            // The poll stops when playback stops, and start posts it again.
            if (player.isPlaying()) handler.postDelayed(this, 500);
        }
    };

    private void state(int state) {
        if (controller != null) controller.setPlayState(state);
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setUrl(String url) {
        player.setVideoURI(Uri.parse(url));
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdMediaListener(RecyleAdMediaListener listener) {
        this.mediaListener = listener;
    }

    public void setPlayeListener(PlayeListener listener) {
        this.playeListener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
        if (mediaListener != null) {
            if (mute) mediaListener.onVideoMute();
            else mediaListener.onVideoUnmute();
        }
    }

    public void start() {
        // The platform view defers start until the video is prepared, so this may run right after
        // setUrl.
        player.start();
        state(BaseVideoController.STATE_PLAYING);
        if (mediaListener != null) mediaListener.onVideoStart();
        if (watchProgress) handler.post(progress);
    }

    /** Starts watching playback for the quarter points and the valid play. */
    public void performVideoActions() {
        watchProgress = true;
        // Removing first keeps a second call from running two polls at once.
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    public void release() {
        handler.removeCallbacks(progress);
        player.stopPlayback();
        // With the player cleared, later mute changes only store the flag.
        mediaPlayer = null;
    }

    @Override
    public View getVideoView() {
        return this;
    }
}
