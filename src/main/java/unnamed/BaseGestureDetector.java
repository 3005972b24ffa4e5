/*
 * Shared state for gesture detectors: a subclass keeps previousEvent, calls updateDelta to measure
 * the time since it, and calls reset to end a gesture. shouldReject accepts every event unless it
 * is overridden.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * 手势检测基类：保存上一个事件及两次事件的时间差，子类处理按下和其它动作。
 */
public abstract class BaseGestureDetector {
    protected final Context context;
    protected MotionEvent previousEvent;
    protected long timeDelta;
    protected boolean inProgress;

    public BaseGestureDetector(Context context) {
        this.context = context;
    }

    public abstract void onActionEvent(int action, MotionEvent event);

    public abstract void onPointerDown(int action, MotionEvent event, int down2, int pointerIndex2);

    /**
     * 清除上一个事件，结束手势。
     */
    public void reset() {
        if (previousEvent != null) {
            // A recycled event must not be read again, so the reference is cleared.
            previousEvent.recycle();
            previousEvent = null;
        }
        timeDelta = 0;
        inProgress = false;
    }

    public void updateDelta(MotionEvent event) {
        // Needs previousEvent set; after reset it is null and this throws.
        timeDelta = event.getEventTime() - previousEvent.getEventTime();
    }

    public boolean shouldReject(MotionEvent event, int down2, int pointerIndex2) {
        return false;
    }
}
