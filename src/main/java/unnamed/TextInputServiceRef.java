package unnamed;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * The platform text input of a host view: starts and stops IME sessions ({@link SessionHandle})
 * for text fields, gives the view its InputConnection, and forwards keyboard visibility, value
 * changes and the focused rectangle to the open session.
 */
public final class TextInputServiceRef {
    public final View view;
    public SessionHandle session;

    public TextInputServiceRef(View view) {
        this.view = view;
    }

    /** Opens a session for a field; its edits go to onEditCommand and its values to onValueChange. */
    public SessionHandle startInput(TextFieldValue value, ImeOptions imeOptions, Object onEditCommand, Object onImeAction) {
        SessionHandle previous = this.session;
        if (previous != null) previous.open = false;
        SessionHandle session = new SessionHandle(this.view, value, imeOptions, null, onImeAction);
        session.onEditCommand = onEditCommand;
        this.session = session;
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) this.view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.restartInput(this.view);
        return session;
    }

    /** Opens a session whose edited values go to onValueChange (and the commands to onEditCommand). */
    public SessionHandle startInput(TextFieldValue value, ImeOptions imeOptions, Object onValueChange, Object onEditCommand, Object onImeAction) {
        SessionHandle previous = this.session;
        if (previous != null) previous.open = false;
        SessionHandle session = new SessionHandle(this.view, value, imeOptions, onValueChange, onImeAction);
        session.onEditCommand = onEditCommand;
        this.session = session;
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) this.view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.restartInput(this.view);
        return session;
    }

    private static final java.util.WeakHashMap<View, TextInputServiceRef> BY_VIEW = new java.util.WeakHashMap<>();

    /** The text input of a host view: a compose host keeps it as its text input service. */
    public static TextInputServiceRef forView(View view) {
        if (view instanceof ComposeView) {
            ComposeView host = (ComposeView) view;
            if (!(host.textInputService instanceof TextInputServiceRef)) host.textInputService = new TextInputServiceRef(view);
            return (TextInputServiceRef) host.textInputService;
        }
        synchronized (BY_VIEW) {
            TextInputServiceRef ref = BY_VIEW.get(view);
            if (ref == null) {
                ref = new TextInputServiceRef(view);
                BY_VIEW.put(view, ref);
            }
            return ref;
        }
    }

    public void stopInput() {
        SessionHandle session = this.session;
        this.session = null;
        if (session != null) session.dispose();
    }

    /** The connection for the host view's onCreateInputConnection, or null without a session. */
    public InputConnection createInputConnection(EditorInfo outAttrs) {
        SessionHandle session = this.session;
        return session == null ? null : session.createInputConnection(outAttrs);
    }

    /** Starts the platform's stylus handwriting on the view, for the open session (Android 13+). */
    public void startStylusHandwriting() {
        SessionHandle session = this.session;
        if (session == null || !session.open || android.os.Build.VERSION.SDK_INT < 33) return;
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) this.view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.startStylusHandwriting(this.view);
    }

    public void showSoftwareKeyboard() {
        SessionHandle session = this.session;
        if (session != null) session.showSoftwareKeyboard();
    }

    public void hideSoftwareKeyboard() {
        SessionHandle session = this.session;
        if (session != null) session.hideSoftwareKeyboard();
    }

    public void updateState(TextFieldValue oldValue, TextFieldValue newValue) {
        SessionHandle session = this.session;
        if (session != null) session.updateState(oldValue, newValue);
    }

    /** The focused rectangle (the caret area) moved: brings it on screen. */
    public void dispatch(FocusRectResult rect) {
        SessionHandle session = this.session;
        if (session != null) session.notifyFocusedRect(rect);
    }

    /** The host view's input method manager, looked up when first asked for. */
    public static final class InputMethods {
        public final View view;
        public android.view.inputmethod.InputMethodManager manager;
        public android.content.ClipboardManager clipboard;
        public android.view.autofill.AutofillManager autofill;

        public InputMethods(View view) {
            this.view = view;
        }

        public android.view.inputmethod.InputMethodManager getInputMethodManager() {
            if (this.manager == null) {
                this.manager = (android.view.inputmethod.InputMethodManager) this.view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            }
            return this.manager;
        }

        /** The host view's clipboard manager, looked up when first asked for. */
        public android.content.ClipboardManager getClipboardManager() {
            if (this.clipboard == null) {
                this.clipboard = (android.content.ClipboardManager) this.view.getContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            }
            return this.clipboard;
        }

        /** The host view's autofill manager, looked up when first asked for. */
        public android.view.autofill.AutofillManager getAutofillManager() {
            if (this.autofill == null) {
                this.autofill = this.view.getContext().getSystemService(android.view.autofill.AutofillManager.class);
            }
            return this.autofill;
        }

        /** The same as getAutofillManager. */
        public android.view.autofill.AutofillManager v() {
            return getAutofillManager();
        }

        /** Tells autofill that a virtual child (a text field) of the view appeared or went away. */
        public void setValueChanged(View view, int virtualId, boolean visible) {
            android.view.autofill.AutofillManager manager = getAutofillManager();
            if (manager != null) manager.notifyViewVisibilityChanged(view, virtualId, visible);
        }
    }
}
