/*
 * Receives the end of a countdown at zero.
 */
package com.selnolix.adx.widget.listener;

public interface ICountdownListener {
    void onAdTimeOver();
}
