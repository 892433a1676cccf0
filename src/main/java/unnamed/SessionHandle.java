package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.InputMethodManager;
import java.util.ArrayList;
import java.util.List;

/**
 * An open IME session of a text field on a host view: it holds the field's value as the IME
 * sees it, hands the IME an InputConnection that turns its calls into edit commands on an
 * {@link EditBuffer}, reports each edited value to onValueChange and each action key to
 * onImeAction, and tells the IME when the field changes the value itself.
 */
public final class SessionHandle {
    public final View view;
    public final ImeOptions imeOptions;
    /** Receives each new {@link TextFieldValue}. */
    public final Object onValueChange;
    /** Receives the IME action (an {@link ImeOptionValue}). */
    public final Object onImeAction;
    /** When set, also receives each batch of edit commands ({@link EditCommand}) before its value. */
    public Object onEditCommand;
    public TextFieldValue value;
    public EditBuffer buffer;
    public boolean open = true;
    /** The text input service whose current session this is, when a text field started it there. */
    public InputService service;
    private int batchDepth;
    private final ArrayList pending = new ArrayList();

    public SessionHandle(View view, TextFieldValue value, ImeOptions imeOptions, Object onValueChange, Object onImeAction) {
        this.view = view;
        this.value = value;
        this.buffer = new EditBuffer(value.text, value.selection);
        this.imeOptions = imeOptions == null ? ImeOptions.Default : imeOptions;
        this.onValueChange = onValueChange;
        this.onImeAction = onImeAction;
    }

    private InputMethodManager imm() {
        return (InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** The connection the host view returns from onCreateInputConnection. */
    public InputConnection createInputConnection(EditorInfo outAttrs) {
        this.imeOptions.fill(outAttrs, this.value);
        return new Connection();
    }

    /** Applies edit commands from the IME and reports the resulting value. */
    public void apply(List commands) {
        if (!this.open) return;
        for (Object command : commands) ((EditCommand) command).a(this.buffer);
        TextFieldValue newValue = this.buffer.toValue();
        this.value = newValue;
        call(this.onEditCommand, commands);
        call(this.onValueChange, newValue);
    }

    private void edit(EditCommand command) {
        if (this.batchDepth > 0) {
            this.pending.add(command);
        } else {
            ArrayList one = new ArrayList(1);
            one.add(command);
            apply(one);
        }
    }

    /**
     * The field's value changed (by the IME or by the field itself): keeps the buffer in step and
     * tells the IME about a new selection or composition, or restarts input for a new text.
     */
    public void updateState(TextFieldValue oldValue, TextFieldValue newValue) {
        if (!this.open || newValue == null) return;
        boolean textChanged = !this.value.text.text.equals(newValue.text.text);
        boolean selectionChanged = oldValue == null || oldValue.selection != newValue.selection || !java.util.Objects.equals(oldValue.composition, newValue.composition);
        this.value = newValue;
        this.buffer = new EditBuffer(newValue.text, newValue.selection);
        if (newValue.composition != null && !SeekPosition.isCollapsed(newValue.composition.packed)) {
            this.buffer.setComposition(SeekPosition.startOf(newValue.composition.packed), SeekPosition.endOf(newValue.composition.packed));
        }
        InputMethodManager imm = imm();
        if (imm == null) return;
        if (textChanged) {
            imm.restartInput(this.view);
        } else if (selectionChanged) {
            int compositionStart = newValue.composition == null ? -1 : SeekPosition.startOf(newValue.composition.packed);
            int compositionEnd = newValue.composition == null ? -1 : SeekPosition.endOf(newValue.composition.packed);
            imm.updateSelection(this.view, SeekPosition.start(newValue.selection), SeekPosition.end(newValue.selection), compositionStart, compositionEnd);
        }
    }

    public void showSoftwareKeyboard() {
        if (!this.open) return;
        this.view.requestFocus();
        InputMethodManager imm = imm();
        if (imm != null) imm.showSoftInput(this.view, 0);
    }

    public void hideSoftwareKeyboard() {
        InputMethodManager imm = imm();
        if (imm != null) imm.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
    }

    /** Reports an IME action (see {@link ImeOptionValue}) to the field. */
    public void performImeAction(int action) {
        if (this.open) call(this.onImeAction, new ImeOptionValue(action));
    }

    /** Ends the session: later IME calls are ignored. */
    public void dispose() {
        this.open = false;
        InputMethodManager imm = imm();
        if (imm != null) imm.restartInput(this.view);
    }

    /** Calls a one-argument callback, whichever function type it has; null does nothing. */
    public static Object call(Object function, Object argument) {
        if (function instanceof Parser) return ((Parser) function).parse(argument);
        if (function instanceof ConfigSource) return ((ConfigSource) function).invoke(argument);
        if (function instanceof java.util.function.Consumer) {
            ((java.util.function.Consumer) function).accept(argument);
            return null;
        }
        if (function instanceof java.util.function.Function) return ((java.util.function.Function) function).apply(argument);
        return null;
    }

    /** Asks the host view to bring a rectangle (in view coordinates) on screen, as the caret moves. */
    public void notifyFocusedRect(FocusRectResult rect) {
        if (!this.open || rect == null) return;
        this.view.requestRectangleOnScreen(new android.graphics.Rect((int) Math.floor(rect.left), (int) Math.floor(rect.top), (int) Math.ceil(rect.right), (int) Math.ceil(rect.bottom)));
    }

    private final class Connection implements InputConnection {
        @Override
        public CharSequence getTextBeforeCursor(int n, int flags) {
            String text = SessionHandle.this.buffer.toString();
            int start = SessionHandle.this.buffer.selectionStart;
            return text.substring(Math.max(0, start - n), start);
        }

        @Override
        public CharSequence getTextAfterCursor(int n, int flags) {
            String text = SessionHandle.this.buffer.toString();
            int end = SessionHandle.this.buffer.selectionEnd;
            return text.substring(end, Math.min(text.length(), end + n));
        }

        @Override
        public CharSequence getSelectedText(int flags) {
            EditBuffer b = SessionHandle.this.buffer;
            if (b.selectionStart == b.selectionEnd) return null;
            return b.toString().substring(b.selectionStart, b.selectionEnd);
        }

        @Override
        public int getCursorCapsMode(int reqModes) {
            return android.text.TextUtils.getCapsMode(SessionHandle.this.buffer.toString(), SessionHandle.this.buffer.selectionStart, reqModes);
        }

        @Override
        public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
            EditBuffer b = SessionHandle.this.buffer;
            ExtractedText extracted = new ExtractedText();
            extracted.text = b.toString();
            extracted.startOffset = 0;
            extracted.partialStartOffset = -1;
            extracted.partialEndOffset = -1;
            extracted.selectionStart = b.selectionStart;
            extracted.selectionEnd = b.selectionEnd;
            extracted.flags = SessionHandle.this.imeOptions.singleLine ? ExtractedText.FLAG_SINGLE_LINE : 0;
            return extracted;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            edit(new EditBuffer.DeleteSurrounding(beforeLength, afterLength));
            return SessionHandle.this.open;
        }

        @Override
        public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
            EditBuffer b = SessionHandle.this.buffer;
            int before = b.selectionStart - Character.offsetByCodePoints(b.text, b.selectionStart, -Math.min(beforeLength, Character.codePointCount(b.text, 0, b.selectionStart)));
            int after = Character.offsetByCodePoints(b.text, b.selectionEnd, Math.min(afterLength, Character.codePointCount(b.text, b.selectionEnd, b.length()))) - b.selectionEnd;
            edit(new EditBuffer.DeleteSurrounding(before, after));
            return SessionHandle.this.open;
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition) {
            edit(new EditBuffer.SetComposingText(text.toString(), newCursorPosition));
            return SessionHandle.this.open;
        }

        @Override
        public boolean setComposingRegion(int start, int end) {
            edit(new EditBuffer.SetComposingRegion(start, end));
            return SessionHandle.this.open;
        }

        @Override
        public boolean finishComposingText() {
            edit(new EditBuffer.FinishComposing());
            return SessionHandle.this.open;
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            edit(new TextInsertCommand(text.toString(), newCursorPosition));
            return SessionHandle.this.open;
        }

        @Override
        public boolean commitCompletion(CompletionInfo text) {
            return false;
        }

        @Override
        public boolean commitCorrection(CorrectionInfo correctionInfo) {
            return SessionHandle.this.open;
        }

        @Override
        public boolean setSelection(int start, int end) {
            edit(new SetSelectionCommand(start, end));
            return SessionHandle.this.open;
        }

        @Override
        public boolean performEditorAction(int editorAction) {
            int action;
            switch (editorAction) {
                case EditorInfo.IME_ACTION_GO: action = 3; break;
                case EditorInfo.IME_ACTION_SEARCH: action = 4; break;
                case EditorInfo.IME_ACTION_SEND: action = 5; break;
                case EditorInfo.IME_ACTION_PREVIOUS: action = 6; break;
                case EditorInfo.IME_ACTION_NEXT: action = 7; break;
                case EditorInfo.IME_ACTION_DONE: action = 8; break;
                default: action = 1; break;
            }
            performImeAction(action);
            return true;
        }

        @Override
        public boolean performContextMenuAction(int id) {
            EditBuffer b = SessionHandle.this.buffer;
            if (id == android.R.id.selectAll) {
                edit(new SetSelectionCommand(0, b.length()));
                return true;
            }
            return false;
        }

        @Override
        public boolean beginBatchEdit() {
            SessionHandle.this.batchDepth++;
            return SessionHandle.this.open;
        }

        @Override
        public boolean endBatchEdit() {
            if (SessionHandle.this.batchDepth > 0) SessionHandle.this.batchDepth--;
            if (SessionHandle.this.batchDepth == 0 && !SessionHandle.this.pending.isEmpty()) {
                ArrayList commands = new ArrayList(SessionHandle.this.pending);
                SessionHandle.this.pending.clear();
                apply(commands);
            }
            return SessionHandle.this.batchDepth > 0;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DEL:
                    edit(new EditBuffer.Backspace());
                    return true;
                case KeyEvent.KEYCODE_FORWARD_DEL:
                    edit(new EditBuffer.DeleteSurrounding(0, 1));
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                    if (SessionHandle.this.imeOptions.singleLine) {
                        performImeAction(SessionHandle.this.imeOptions.imeAction);
                    } else {
                        edit(new TextInsertCommand("\n", 1));
                    }
                    return true;
                default: {
                    int ch = event.getUnicodeChar();
                    if (ch > 0) edit(new TextInsertCommand(new String(Character.toChars(ch)), 1));
                    return true;
                }
            }
        }

        @Override
        public boolean clearMetaKeyStates(int states) {
            return false;
        }

        @Override
        public boolean reportFullscreenMode(boolean enabled) {
            return false;
        }

        @Override
        public boolean performPrivateCommand(String action, Bundle data) {
            return false;
        }

        @Override
        public boolean requestCursorUpdates(int cursorUpdateMode) {
            return false;
        }

        @Override
        public Handler getHandler() {
            return null;
        }

        @Override
        public void closeConnection() {
            SessionHandle.this.batchDepth = 0;
            SessionHandle.this.pending.clear();
        }

        @Override
        public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
            return false;
        }
    }
}
