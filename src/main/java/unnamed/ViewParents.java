package unnamed;

import android.view.View;
import android.view.ViewParent;

/** Walks up view trees: the parent a view hangs from. */
public final class ViewParents {
    private ViewParents() {
    }

    /** The view's parent, or null when it is detached. */
    public static ViewParent parentOf(View view) {
        return view.getParent();
    }
}
