package unnamed;

import android.view.View;

/** A view attached to a window, with the lifecycle owner found in its view tree. */
public final class ViewAttachment {
    public final View view;
    public final RecordProvider lifecycleOwner;

    public ViewAttachment(View view, RecordProvider lifecycleOwner) {
        this.view = view;
        this.lifecycleOwner = lifecycleOwner;
    }

    /** The lifecycle owner of the view tree. */
    public RecordProvider owner() {
        return lifecycleOwner;
    }
}
