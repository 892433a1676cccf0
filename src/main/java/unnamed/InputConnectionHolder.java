package unnamed;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/** A view that asks for an input connection, with the platform text input that can serve it. */
public final class InputConnectionHolder {
    public final View view;
    public final TextInputServiceRef textInput;

    public InputConnectionHolder(View view, TextInputServiceRef textInput) {
        this.view = view;
        this.textInput = textInput;
    }

    /** The open session's connection, or null when no text field is being edited. */
    public InputConnection createInputConnection(EditorInfo outAttrs) {
        return this.textInput == null ? null : this.textInput.createInputConnection(outAttrs);
    }
}
