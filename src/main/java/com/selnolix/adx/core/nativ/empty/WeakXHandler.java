/*
 * Handler that forwards messages to a CListener held only through a weak reference, so pending
 * messages do not keep the listener alive. Once the listener is collected, messages are dropped.
 */
package com.selnolix.adx.core.nativ.empty;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakXHandler extends Handler {
    private final WeakReference<CListener> weakReference;

    public WeakXHandler(Looper looper, CListener listener) {
        super(looper);
        this.weakReference = new WeakReference<>(listener);
    }

    public WeakXHandler(CListener listener) {
        this.weakReference = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        CListener listener = weakReference.get();
        if (listener != null && msg != null) {
            listener.handleMsg(msg);
        }
    }

    public interface CListener {
        void handleMsg(Message msg);
    }
}
