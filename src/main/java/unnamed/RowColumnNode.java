package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * The node of a draggable modifier: once a pointer that canDrag accepts moves past the touch slop
 * along the orientation, its movement on that axis goes to the state (arrangement) as drag
 * deltas and is consumed. The drag's start position goes to primary and its end velocity (packed,
 * px per second) to secondary, each launched in the node's coroutine scope. While disabled,
 * pointers are left alone.
 */
public final class RowColumnNode extends BaseState {
    public TargetState arrangement;
    public ElementCallback primary;
    public ElementCallback secondary;
    public Parser canDrag;
    public boolean enabled;
    public EventChannel interactionSource;
    public Orientation orientation;
    public final PointerInputNode input;
    public final float touchSlop;

    public RowColumnNode(Parser canDrag, boolean enabled, EventChannel interactionSource, Orientation orientation) {
        this.canDrag = canDrag;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.orientation = orientation;
        this.touchSlop = 8.0F * Resources.getSystem().getDisplayMetrics().density;
        this.input = (PointerInputNode) delegate(new PointerInputNode(this, null, new DragInput()));
    }

    /** Takes new settings; the gesture in progress is dropped when they change how drags start. */
    public void reconfigure(Parser canDrag, boolean enabled, EventChannel interactionSource, Orientation orientation, boolean resetPointerInput) {
        boolean reset = resetPointerInput || this.enabled != enabled || this.orientation != orientation
                || !ArrayEquals.areEqual(this.interactionSource, interactionSource);
        this.canDrag = canDrag;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.orientation = orientation;
        if (reset) {
            input.resetPointerInput();
        }
    }

    private float along(long offset) {
        return orientation == Orientation.Horizontal ? Offset.x(offset) : Offset.y(offset);
    }

    private void launch(ElementCallback callback, long value) {
        if (callback == null || !attached) {
            return;
        }
        FontConfig.launchCoroutine(getCoroutineScope(), null, (scope, continuation) -> callback.invoke(scope, value, continuation), 0);
    }

    /** The pointer-input handler: runs one gesture that follows pointers one at a time. */
    final class DragInput implements PointerInputEventHandler {
        @Override
        public Object invoke(PointerInputNodeScope scope, Continuation continuation) {
            return scope.runGesture(new Gesture(), continuation);
        }
    }

    final class Gesture implements Parser {
        long pointerId = -1L;
        float totalDrag;
        boolean dragging;
        VelocityTracker tracker;

        @Override
        public Object parse(Object event) {
            PointerEventBatch batch = (PointerEventBatch) event;
            PointerChange change = null;
            for (Object o : batch.changes) {
                PointerChange c = (PointerChange) o;
                if (pointerId < 0L ? c.pressed && !c.previousPressed : c.id == pointerId) {
                    change = c;
                    break;
                }
            }
            if (change == null) {
                return Unit.INSTANCE;
            }
            MotionEvent motion = batch.motionEvent;
            if (pointerId < 0L) {
                if (!enabled || !Boolean.TRUE.equals(canDrag.invoke(change))) {
                    return Unit.INSTANCE;
                }
                pointerId = change.id;
                totalDrag = 0.0F;
                dragging = false;
                if (tracker != null) {
                    tracker.recycle();
                }
                tracker = VelocityTracker.obtain();
            }
            if (motion != null && tracker != null) {
                tracker.addMovement(motion);
            }
            // Both positions are in the node's coordinates of the moment, so a node that moves
            // with the drag still gets the pointer's own movement.
            float delta = along(change.position) - along(change.previousPosition);
            if (change.pressed) {
                if (!dragging && change.consumed) {
                    totalDrag = 0.0F;
                    return Unit.INSTANCE;
                }
                totalDrag += delta;
                if (!dragging && Math.abs(totalDrag) > touchSlop) {
                    dragging = true;
                    delta = totalDrag - Math.signum(totalDrag) * touchSlop;
                    launch(primary, change.position);
                }
                if (dragging) {
                    arrangement.dispatchRawDelta(delta);
                    change.consume();
                }
                return Unit.INSTANCE;
            }
            // The pointer went up (or the gesture was cancelled): the drag ends with its velocity.
            if (dragging) {
                float vx = 0.0F;
                float vy = 0.0F;
                if (tracker != null && motion != null && motion.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                    tracker.computeCurrentVelocity(1000);
                    vx = orientation == Orientation.Horizontal ? tracker.getXVelocity() : 0.0F;
                    vy = orientation == Orientation.Horizontal ? 0.0F : tracker.getYVelocity();
                }
                change.consume();
                launch(secondary, VelocityValue.pack(vx, vy));
            }
            if (tracker != null) {
                tracker.recycle();
                tracker = null;
            }
            pointerId = -1L;
            dragging = false;
            return Unit.INSTANCE;
        }
    }
}
