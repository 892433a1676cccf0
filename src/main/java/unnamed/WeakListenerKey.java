package unnamed;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

/**
 * DocumentPicker's one pending request: the launching activity (held weakly), the callback that
 * gets the picked Uri, and the request code its result comes back with.
 */
public final class WeakListenerKey {
    public final WeakReference reference;
    public final Consumer result;
    public final int requestCode;

    public WeakListenerKey(WeakReference reference, Consumer result, int requestCode) {
        this.reference = reference;
        this.result = result;
        this.requestCode = requestCode;
    }
}
