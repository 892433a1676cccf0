package unnamed;

import android.view.View;

/**
 * The platform text input of a compose view, for one coroutine scope: starts IME sessions on
 * the view and stops them when the scope's field is done.
 */
public final class TextInputSession {
    public final View view;
    public final Object textInputService;
    public final CoroutineScope scope;
    public final TextInputServiceRef platform;

    public TextInputSession(View view, Object textInputService, CoroutineScope scope) {
        this.view = view;
        this.textInputService = textInputService;
        this.scope = scope;
        this.platform = textInputService instanceof TextInputServiceRef ? (TextInputServiceRef) textInputService : new TextInputServiceRef(view);
    }

    public SessionHandle startInput(TextFieldValue value, ImeOptions imeOptions, Object onEditCommand, Object onImeAction) {
        return this.platform.startInput(value, imeOptions, onEditCommand, onImeAction);
    }

    public void stopInput() {
        this.platform.stopInput();
    }
}
