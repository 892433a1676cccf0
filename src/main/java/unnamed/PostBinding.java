package unnamed;

import java.util.ArrayList;

/**
 * A post row being composed: its gesture tracker (null when gestures are off for it), the
 * interactive elements found inside it, and the row's own click.
 */
public final class PostBinding {
    public final TouchGestureTracker tracker;
    public final ArrayList boundsList = new ArrayList();
    public volatile Object nativeClick;

    public PostBinding(TouchGestureTracker tracker) {
        this.tracker = tracker;
    }
}
