package unnamed;

import android.graphics.Rect;

/**
 * A compose view's link to the platform autofill: the view, its rect manager (where the bounds of
 * the autofilled nodes are read), the platform autofill service, and one Rect reused for every request.
 */
public final class ComposeAutofillManager {
    /** The platform autofill service of the view. */
    public final TextInputServiceRef.InputMethods e;
    /** The view whose virtual children are autofilled. */
    public final ComposeView g;
    /** The view's rect manager. */
    public final RectList h;
    /** Shared bounds, overwritten on every request. */
    public final Rect j = new Rect();

    public ComposeAutofillManager(ComposeView view) {
        this.g = view;
        this.e = new TextInputServiceRef.InputMethods(view);
        this.h = view.getRectManager();
    }
}
