/*
 * Callback that hands over a VideosView once it is prepared.
 */
package com.selnolix.adx.core.nativ.listener;

import com.selnolix.adx.videoplayer.player.VideosView;

public interface PlayeListener {
    void onPrepared(VideosView player);
}
