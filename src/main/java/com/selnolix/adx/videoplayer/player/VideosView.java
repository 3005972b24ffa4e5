/*
 * Gives the view that a container should add to show the player.
 */
package com.selnolix.adx.videoplayer.player;

import android.view.View;

/**
 * A player that can be put into a media's container.
 */
public interface VideosView {
    View getVideoView();
}
