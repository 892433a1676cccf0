package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * One pointer's change in a pointer event: where it is now (current) and was before (origin),
 * whether it is down now (started) and was down before (paused), when, its pointer type, the
 * historical samples since the last event, and whether a handler has consumed the change.
 */
public final class ProgressState {
    public final long id;
    public final long timestamp;
    public final long previousTimestamp;
    /** Packed position now. */
    public final long current;
    /** Packed position at the previous event. */
    public final long origin;
    /** Down now. */
    public final boolean started;
    /** Down at the previous event. */
    public final boolean paused;
    /** Pointer type: 1 touch, 2 mouse, 3 stylus, 4 eraser, 0 unknown. */
    public final int type;
    public final int direction;
    /** Down now (the change belongs to a pressed pointer). */
    public final boolean changed;
    /** Set for a change that must be delivered even though the pointer is up (hover). */
    public final boolean forced;
    /** The packed position to hit test with. */
    public final long source;
    /** The pointer type, as hit testing takes it. */
    public final int options;
    /** The packed position reported for velocity tracking. */
    public final Long lastValue;
    private final List samples;
    private boolean consumed;

    public ProgressState(long id, long timestamp, long current, boolean started, long previousTimestamp, long origin,
            boolean paused, int type, List samples) {
        this.id = id;
        this.timestamp = timestamp;
        this.current = current;
        this.started = started;
        this.previousTimestamp = previousTimestamp;
        this.origin = origin;
        this.paused = paused;
        this.type = type;
        this.direction = type;
        this.lastValue = current;
        this.changed = started;
        this.forced = !started && type != 1;
        this.source = current;
        this.options = type;
        this.samples = samples == null ? Collections.emptyList() : samples;
    }

    /** The historical samples between the previous event and this one. */
    public List getSamples() {
        return samples;
    }

    /** Marks the change as handled so later handlers ignore it. */
    public void consume() {
        consumed = true;
    }

    /** True once consumed. */
    public boolean isComplete() {
        return consumed;
    }

    /** The packed position now (current), under the name Kotlin callers read. */
    public long getPosition() {
        return current;
    }

    /** The packed position at the previous event (origin). */
    public long getPreviousPosition() {
        return origin;
    }

    /** Down now (started). */
    public boolean getPressed() {
        return started;
    }

    /** Down at the previous event (paused). */
    public boolean getPreviousPressed() {
        return paused;
    }

    /** True once consumed. */
    public boolean isConsumed() {
        return consumed;
    }

    /** True while the change still needs handling: it moved or its press changed and nobody consumed it. */
    public boolean hasPending() {
        return !consumed && (current != origin || started != paused);
    }

    @Override
    public String toString() {
        return "PointerInputChange(id=" + id + ", uptimeMillis=" + timestamp + ", position=" + Offset.format(current)
                + ", pressed=" + started + ", previousUptimeMillis=" + previousTimestamp + ", previousPosition="
                + Offset.format(origin) + ", previousPressed=" + paused + ", isConsumed=" + consumed + ", type=" + type + ")";
    }
}
