/*
 * Marks a view as important for autofill and binds it to a listener, capturing the view's autofill
 * id once at construction.
 */
package unnamed;

import android.view.autofill.AutofillId;

public final class AutofillBinding implements AutofillTarget {
    public final ComposeView view;
    public final AutofillListener listener;
    public final AutofillId autofillId;

    public AutofillBinding(ComposeView view, AutofillListener listener) {
        this.view = view;
        this.listener = listener;
        // The value 1 is the platform's IMPORTANT_FOR_AUTOFILL_YES flag.
        this.view.setImportantForAutofill(1);
        AutofillId id = this.view.getAutofillId();
        if (id == null) {
            // A view without an autofill id cannot be bound, so construction fails here instead of
            // storing null.
            throw CommonUtils.createChecked("Required value was null.");
        }

        this.autofillId = id;
    }
}
