/*
 * One object serves two unrelated roles. As a touch-slop tracker, axis holds an optional
 * Orientation and position a packed Offset of accumulated pointer movement. As a header reader,
 * axis holds a BufferedSource and position the remaining line-length budget. collect awaits
 * pointer events and feeds each pressed change's delta to step until the total crosses the slop.
 * readHeaders consumes lines up to a blank one and builds Headers.
 */
package unnamed;

import java.io.EOFException;

public final class FlowState {
    public Object axis;
    public long position;

    public FlowState(Orientation orientation, int i) {
        // Bit 0 of i drops the orientation, which gives a free-direction tracker starting at a
        // zero offset.
        this(0L, (i & 1) != 0 ? null : orientation);
    }

    public static long step(FlowState flowState, long j, float f) {
        // The delta is accumulated first. Distance is the Euclidean length when no axis is set,
        // otherwise the absolute component along the axis.
        long sum = Offset.plus(flowState.position, j);
        flowState.position = sum;
        float distance = ((Orientation) flowState.axis) == null ? Offset.getDistance(sum) : Math.abs(flowState.getComponent(sum));
        // The slop counts as crossed only for a positive distance of at least f. Otherwise the
        // sentinel that slopStep tests for is returned and accumulation continues.
        if (distance > 0.0f && distance >= f) {
            Orientation orientation = (Orientation) flowState.axis;
            long j2 = flowState.position;
            // With free direction, f is subtracted along the unit vector of the total, leaving
            // only the part beyond the slop. For example, a total of (6, 8) with slop 5 gives unit
            // (0.6, 0.8) and result (3, 4).
            if (orientation == null) {
                float length = Offset.getDistance(j2);
                float unitX = Float.intBitsToFloat((int) (j2 >> 32)) / length;
                float unitY = Float.intBitsToFloat((int) (j2 & 4294967295L)) / length;
                long scaled = Offset.times((((long) Float.floatToRawIntBits(unitX)) << 32) | (Float.floatToRawIntBits(unitY) & 4294967295L), f);
                return Offset.minus(flowState.position, scaled);
            }
            // With an axis, f is taken off the axis component toward its sign, and the cross-axis
            // component is kept. For example, a horizontal total of (12, 3) with slop 8 gives (4,
            // 3).
            float component = flowState.getComponent(j2) - (Math.signum(flowState.getComponent(flowState.position)) * f);
            long j3 = flowState.position;
            float intBitsToFloat = Float.intBitsToFloat((int) (((Orientation) flowState.axis) == Orientation.Horizontal ? j3 & 4294967295L : j3 >> 32));
            if (((Orientation) flowState.axis) == Orientation.Horizontal) {
                long floatToRawIntBits = ((long) Float.floatToRawIntBits(component)) << 32;
                return (Float.floatToRawIntBits(intBitsToFloat) & 4294967295L) | floatToRawIntBits;
            }
            long floatToRawIntBits3 = ((long) Float.floatToRawIntBits(intBitsToFloat)) << 32;
            return (Float.floatToRawIntBits(component) & 4294967295L) | floatToRawIntBits3;
        }
        return 9205357640488583168L;
    }

    /**
     * Suspends until a pressed pointer of collector's scope moves past its touch slop (measured by
     * this detector along its axis): tells collector the part beyond the slop, consumes the change
     * and returns it. Returns null when every pointer is up or the moving change was consumed by
     * another handler. ContinuationImpl2 is the frame; its sign bit marks a resumption, then
     * result holds the event awaited.
     */
    public static Object collect(FlowState detector, StateCollector collector, Continuation continuation) {
        ContinuationImpl2 frame;
        if (continuation instanceof ContinuationImpl2 && (((ContinuationImpl2) continuation).resultFlags & Integer.MIN_VALUE) != 0) {
            frame = (ContinuationImpl2) continuation;
            // Clearing the resumption bit restores the plain label, so the same frame is reused.
            frame.resultFlags -= Integer.MIN_VALUE;
        } else {
            frame = new ContinuationImpl2(detector, CoroutineSupport.asFrame(continuation));
        }
        Object event;
        // Label 0 is a fresh call, which only stores the collector. A resumed call checks the
        // delivered result and processes it as the awaited event.
        if (frame.resultFlags == 0) {
            frame.delegate = collector;
        } else {
            StringUtils.unwrapOrThrow(frame.result);
            event = frame.result;
            Object done = slopStep(frame, event);
            if (done != frame) {
                return done;
            }
        }
        while (true) {
            // Label 1 is set before each wait, so a resumption goes to the event-processing
            // branch.
            frame.resultFlags = 1;
            event = frame.delegate.awaitEvent(frame);
            if (event == SuspendMarkers.COROUTINE_SUSPENDED) {
                return event;
            }
            Object done = slopStep(frame, event);
            if (done != frame) {
                return done;
            }
        }
    }

    /** One event of collect: its result, or frame itself to wait for the next event. */
    private static Object slopStep(ContinuationImpl2 frame, Object event) {
        if (!(event instanceof PointerEventBatch)) {
            return frame;
        }
        boolean anyPressed = false;
        for (Object item : ((PointerEventBatch) event).changes) {
            PointerChange change = (PointerChange) item;
            if (!change.pressed) {
                continue;
            }
            anyPressed = true;
            if (change.consumed) {
                return null;
            }
            // The delta is this change's movement since its previous position, accumulated in the
            // detector held by the frame.
            long over = step(frame.owner, Offset.minus(change.position, change.previousPosition), frame.delegate.getTouchSlop());
            if (over != 9205357640488583168L) {
                frame.delegate.onOverSlop(change, over);
                change.consume();
                return change;
            }
        }
        return anyPressed ? frame : null;
    }

    public float getComponent(long j) {
        // Horizontal reads the high 32 bits (x) of the packed offset; otherwise the low 32 bits
        // (y) are read.
        return Float.intBitsToFloat((int) ((((Orientation) this.axis) == Orientation.Horizontal ? j >> 32 : j) & 4294967295L));
    }

    public Headers readHeaders() throws EOFException {
        HeadersBuilder headersBuilder = new HeadersBuilder(0);
        while (true) {
            // Each line is read with the remaining budget as its limit, and the budget shrinks by
            // that line's length, which bounds the whole header block.
            String readUtf8LineStrict = ((BufferedSource) this.axis).readUtf8LineStrict(this.position);
            this.position -= readUtf8LineStrict.length();
            if (readUtf8LineStrict.length() == 0) {
                return headersBuilder.build();
            }
            int colonIndex = StringSearch.indexOf(readUtf8LineStrict, ':', 1, 4);
            // The name is the text before the colon and the value the text after it; for example,
            // "a:b" adds name "a" with value "b".
            if (colonIndex != -1) {
                String substring = readUtf8LineStrict.substring(0, colonIndex);
                int i = colonIndex + 1;
                headersBuilder.addLenient(substring, readUtf8LineStrict.substring(i));
            } else if (readUtf8LineStrict.charAt(0) == ':') {
                headersBuilder.addLenient("", readUtf8LineStrict.substring(1));
            } else {
                headersBuilder.addLenient("", readUtf8LineStrict);
            }
        }
    }

    public FlowState(long j, Orientation orientation) {
        this.axis = orientation;
        this.position = j;
    }

    public FlowState() {
    }
}
