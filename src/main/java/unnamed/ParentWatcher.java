package unnamed;

import android.view.ViewParent;

/** A view that releases its composition when detached, unless an ancestor asks to keep it. */
public interface ParentWatcher {
    ViewParent getParent();

    void release();
}
