/*
 * Checks a PointerEventBatch and returns true when every change has type 2. An empty batch also
 * returns true. At the first change of any other type the decision is final: the result is true
 * only when the batch's input event reports source 8194 or 1048584 through isFromSource, and false
 * otherwise, including when there is no event. DEFAULT_KEY holds AdjustmentMode.DEFAULT_SINK.
 */
package unnamed;

import android.view.InputEvent;

import java.util.List;

public abstract class TouchSourceChecker
{
    public static final DragEventSink DEFAULT_KEY;
    
    static {
        DEFAULT_KEY = AdjustmentMode.DEFAULT_SINK;
    }
    
    public static final boolean isTouchSource(final PointerEventBatch batch) {
        final List changes = batch.changes;
        final int size = changes.size();
        int n = 0;
        while (true) {
            // Later changes are never examined once a change of another type is found, and the
            // outer loop runs only once.
            while (n < size) {
                if (((ProgressState)changes.get(n)).type == 2) {
                    ++n;
                }
                else {
                    final InputEvent event = batch.inputEvent();
                    if (event != null && event.isFromSource(8194)) {
                        return true;
                    }
                    final InputEvent sourceEvent = batch.inputEvent();
                    if (sourceEvent != null && sourceEvent.isFromSource(1048584)) {
                        return true;
                    }
                    return false;
                }
            }
            return true;
        }
    }
}
