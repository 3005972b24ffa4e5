/*
 * Tracks how far the focal point of a multi-pointer gesture moves. A pointer-down resets state,
 * checks rejection and asks the listener whether to begin. Each update adds the focal point's
 * shift since the previous event to a running total. Pointer-up reports the end to the listener,
 * and cancel or pointer-up clears the totals. The fields previousEvent, timeDelta and inProgress
 * are inherited and shared with the base class.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * 双指滑动手势检测，累计焦点的位移。
 */
public class MoveGestureDetector extends BaseGestureDetector {

    /**
     * 指针数量变化时使用的零位移。
     */
    public static final PointF ZERO_POINT = new PointF();

    public final MoveListener listener;
    /**
     * 累计的位移。
     */
    public PointF totalDelta = new PointF();
    /**
     * 最近一次的位移。
     */
    public PointF lastDelta = new PointF();
    /**
     * 当前事件的焦点。
     */
    public PointF currentPoint;
    /**
     * 上一个事件的焦点。
     */
    public PointF previousPoint;
    /**
     * 手势是否被拒绝。
     */
    public boolean rejected;

    public interface MoveListener {
        /**
         * @param detector 滑动手势检测类
         * @return 是否开始手势
         */
        boolean shouldBegin(MoveGestureDetector detector);

        /**
         * @param detector 滑动手势检测类
         */
        void onEnd(MoveGestureDetector detector);
    }

    /**
     * @param context 上下文
     * @param listener 监听器
     */
    public MoveGestureDetector(Context context, MoveListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * 重置状态和位移。
     */
    @Override
    public void reset() {
        super.reset();
        rejected = false;
        totalDelta.x = 0;
        lastDelta.x = 0;
        totalDelta.y = 0;
        lastDelta.y = 0;

    }

    @Override
    public void onActionEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
                updateDelta(event);
                // onEnd fires for every gesture that was not rejected, even one whose listener
                // returned false from shouldBegin.
                if (!rejected) {
                    listener.onEnd(this);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // This runs on cancel and, by falling through, after pointer-up, so the totals are
                // cleared at the end of every gesture.
                reset();
                break;
        }
    }

    @Override
    public void onPointerDown(int action, MotionEvent event, int down2, int pointerIndex2) {
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            reset();

            // previousEvent is set from this event before updateDelta reads it as the earlier
            // focal point.
            previousEvent = MotionEvent.obtain(event);
            timeDelta = 0;
            updateDelta(event);

            rejected = shouldReject(event, down2, pointerIndex2);
            if (!rejected) {
                inProgress = listener.shouldBegin(this);
            }
        }
    }

    /**
     * 根据前后两个事件的焦点更新位移。
     */
    @Override
    public void updateDelta(MotionEvent event) {
        super.updateDelta(event);

        currentPoint = GestureUtils.getFocalPoint(event);
        previousPoint = GestureUtils.getFocalPoint(previousEvent);

        // When a pointer is added or removed the focal point jumps, so that step counts as zero.
        // With the same pointer count, a focal point moving from (100,200) to (130,190) adds
        // (30,-10) to the total.
        if (previousEvent.getPointerCount() != event.getPointerCount()) {
            lastDelta = ZERO_POINT;
        } else {
            lastDelta = new PointF(currentPoint.x - previousPoint.x,
                    currentPoint.y - previousPoint.y);
        }
        totalDelta.x += lastDelta.x;
        totalDelta.y += lastDelta.y;
    }

    /**
     * @return 累计的x位移
     */
    public float getTotalDeltaX() {
        return totalDelta.x;
    }

    /**
     * @return 累计的y位移
     */
    public float getTotalDeltaY() {
        return totalDelta.y;
    }

    /**
     * 默认的监听器，总是开始手势。
     */
    public static class DefaultMoveListener implements MoveListener {
        @Override
        public boolean shouldBegin(MoveGestureDetector detector) {
            return true;
        }

        @Override
        public void onEnd(MoveGestureDetector detector) {
        }
    }

}
