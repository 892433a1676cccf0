package unnamed;

import java.lang.ref.WeakReference;

/**
 * A controller together with a weak reference to what it works for: a CancelListener cancels the
 * controller only while the referent is still alive.
 */
public final class ControlHandle {
    public final Controller controller;
    public final WeakReference<Object> reference;

    public ControlHandle(Controller controller, Object referent) {
        this.controller = controller;
        this.reference = new WeakReference<>(referent);
    }

    /** Something that can be started and cancelled. */
    public interface Controller {
        void begin();

        void cancel();
    }
}
