/*
 * Implemented by the caller that waits for a position's configuration to load.
 */
package com.selnolix.componentbase.http.callback;

/**
 * The result of loading a position's ad configuration: 0 loaded, -1 not available yet.
 */
public interface ConfigListener {
    void result(int code);
}
