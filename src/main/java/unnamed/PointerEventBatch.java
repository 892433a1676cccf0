package unnamed;

import android.view.InputEvent;
import android.view.MotionEvent;

import java.util.List;

/**
 * One pointer event: the changes of every pointer in it, and the platform motion event it came
 * from (null for a synthetic event).
 */
public final class PointerEventBatch {
    public final List changes;
    public final MotionEvent motionEvent;
    /** The changes as pointer states by pointer id, once a PointerChangeProducer made them (else null). */
    public ProgressStates states;

    public PointerEventBatch(List changes, MotionEvent motionEvent) {
        this.changes = changes;
        this.motionEvent = motionEvent;
    }

    /** The platform event this batch came from, or null. */
    public InputEvent inputEvent() {
        return motionEvent;
    }
}
