/*
 * Handler that forwards each non-null message to an IHokHolder held only through a weak reference,
 * so a queued message doesn't keep the holder alive; once the holder is collected, messages are
 * dropped.
 */
package com.selnolix.adx.core.nativ.check;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MVisibilityCheckerHandler extends Handler {

    public interface IHokHolder {
        void handMessage(Message message);
    }

    private final WeakReference<IHokHolder> weakReference;

    public MVisibilityCheckerHandler(Looper looper, IHokHolder iHokHolder) {
        super(looper);
        this.weakReference = new WeakReference<>(iHokHolder);
    }

    @Override
    public void handleMessage(Message msg) {
        IHokHolder weakReferenceHolder = weakReference.get();
        if (weakReferenceHolder != null && msg != null) {
            weakReferenceHolder.handMessage(msg);
        }
    }
}
