package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * The vertical scroll modifier: the content is measured without a height limit, the node takes
 * the height it is given, and the content is shifted up by the scroll offset. The state learns the
 * largest offset from the measure.
 */
public final class ScrollElement extends ModifierNodeElement {
    public final ScrollPosition state;
    /** Whether drags may scroll (a text field's scroller is off while the field is disabled). */
    public final boolean enabled;
    /** Where the drags of a text field's scroller are reported; null for none. */
    public final InteractionSource interactionSource;

    public ScrollElement(ScrollPosition state) {
        this(state, true, null);
    }

    public ScrollElement(ScrollPosition state, boolean enabled, InteractionSource interactionSource) {
        this.state = state;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
    }

    @Override
    public ModifierNode create() {
        return new ScrollContentLayoutNode(state, true);
    }

    @Override
    public void update(ModifierNode node) {
        ((ScrollContentLayoutNode) node).s = state;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScrollElement && ((ScrollElement) other).state == state;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(state);
    }

    /** The layout node of the modifier. */
    /**
     * The drag gesture of scrollable content: once a pointer moves past the touch slop, its
     * vertical movement scrolls the state (the changes are consumed); on release the content
     * flings with the pointer's velocity until it rests or reaches an edge. A new touch stops a
     * fling in progress.
     */
    public static final class DragHandler implements PointerInputEventHandler {
        public final ScrollPosition state;
        public final FlingBehavior fling;
        public final float touchSlop;
        /** Bumped by every new touch, so a running fling sees it was interrupted. */
        int generation;

        /** Scrolls in place of state when set: parse(Float delta) returns the delta used (a Float). */
        public Parser scroller;
        /** Called when a drag ends, with its velocity (px/s, positive upward), when set. */
        public Parser onRelease;
        /** Whether a released drag goes on as a fling (off for a drag whose release settles it). */
        public boolean flingEnabled = true;

        /** A drag that scrolls whatever scroller scrolls (a lazy list's state). */
        public DragHandler(Parser scroller) {
            this((ScrollPosition) null);
            this.scroller = scroller;
        }

        float scrollBy(float delta) {
            return scroller != null ? ((Number) scroller.parse(delta)).floatValue() : state.scrollBy(delta);
        }

        public DragHandler(ScrollPosition state) {
            this.state = state;
            float density = Resources.getSystem().getDisplayMetrics().density;
            this.touchSlop = 8.0F * density;
            this.fling = new FlingBehavior(new DecaySpec(new DecayAnimation(new SimpleDensity(density, 1.0F))));
        }

        @Override
        public Object invoke(PointerInputNodeScope scope, Continuation continuation) {
            return scope.runGesture(new Gesture(), continuation);
        }

        /** Follows one pointer at a time through its events. */
        final class Gesture implements Parser {
            long pointerId = -1L;
            float lastY;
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
                float y = Offset.y(change.position);
                MotionEvent motion = batch.motionEvent;
                if (pointerId < 0L) {
                    pointerId = change.id;
                    lastY = y;
                    totalDrag = 0.0F;
                    dragging = false;
                    generation++;
                    if (tracker != null) {
                        tracker.recycle();
                    }
                    tracker = VelocityTracker.obtain();
                }
                if (motion != null && tracker != null) {
                    tracker.addMovement(motion);
                }
                float delta = lastY - y;
                lastY = y;
                if (change.pressed) {
                    if (!dragging && change.consumed) {
                        // An inner scrollable took this movement.
                        totalDrag = 0.0F;
                        return Unit.INSTANCE;
                    }
                    totalDrag += delta;
                    if (!dragging && Math.abs(totalDrag) > touchSlop) {
                        dragging = true;
                        delta = totalDrag - Math.signum(totalDrag) * touchSlop;
                        // The drag takes over the gesture: presses under it end without a click.
                        PressableNode.cancelPresses();
                    }
                    if (dragging) {
                        scrollBy(delta);
                        change.consume();
                    }
                    return Unit.INSTANCE;
                }
                // The pointer went up (or the gesture was cancelled).
                float velocity = 0.0F;
                if (dragging && tracker != null && motion != null && motion.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                    tracker.computeCurrentVelocity(1000);
                    velocity = -tracker.getYVelocity();
                    change.consume();
                }
                if (tracker != null) {
                    tracker.recycle();
                    tracker = null;
                }
                pointerId = -1L;
                boolean wasDragging = dragging;
                dragging = false;
                if (wasDragging && onRelease != null) {
                    onRelease.invoke(velocity);
                }
                if (velocity != 0.0F && flingEnabled) {
                    final int flingGeneration = generation;
                    fling.performFling(velocity, new Parser() {
                        @Override
                        public Object parse(Object step) {
                            if (generation != flingGeneration) {
                                return 0.0F;
                            }
                            return scrollBy(((Number) step).floatValue());
                        }
                    }, null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
