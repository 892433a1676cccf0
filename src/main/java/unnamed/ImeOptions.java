package unnamed;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

/**
 * How a text field asks the IME to behave: single line, capitalization (0 none, 1 characters,
 * 2 words, 3 sentences), auto-correct, keyboard type (1 text, 2 ascii, 3 number, 4 phone, 5 uri,
 * 6 email, 7 password, 8 number password, 9 decimal), IME action (see {@link ImeOptionValue}) and
 * platform options. The keyboard type is also readable as {@code inputType}, the action as
 * {@code actionType}.
 */
public final class ImeOptions {
    public static final ImeOptions Default = new ImeOptions(false, 0, true, 1, 1, ImeDefaults.DEFAULT);

    public final boolean singleLine;
    public final int capitalization;
    public final boolean autoCorrect;
    public final int keyboardType;
    public final int inputType;
    public final int imeAction;
    public final int actionType;
    public final ImeDefaults platformImeOptions;

    public ImeOptions(boolean singleLine, int capitalization, boolean autoCorrect, int keyboardType, int imeAction, ImeDefaults platformImeOptions) {
        this.singleLine = singleLine;
        this.capitalization = capitalization;
        this.autoCorrect = autoCorrect;
        this.keyboardType = keyboardType;
        this.inputType = keyboardType;
        this.imeAction = imeAction;
        this.actionType = imeAction;
        this.platformImeOptions = platformImeOptions;
    }

    /** Fills an EditorInfo for these options, the text and its selection. */
    public void fill(EditorInfo info, TextFieldValue value) {
        int type;
        switch (this.keyboardType) {
            case 2: type = InputType.TYPE_CLASS_TEXT; info.imeOptions |= EditorInfo.IME_FLAG_FORCE_ASCII; break;
            case 3: type = InputType.TYPE_CLASS_NUMBER; break;
            case 4: type = InputType.TYPE_CLASS_PHONE; break;
            case 5: type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI; break;
            case 6: type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS; break;
            case 7: type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD; break;
            case 8: type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD; break;
            case 9: type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL; break;
            default: type = InputType.TYPE_CLASS_TEXT; break;
        }
        if (!this.singleLine && (type & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT && this.imeAction != 2 && this.imeAction != 8) {
            type |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        }
        if ((type & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT) {
            if (this.capitalization == 1) type |= InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
            else if (this.capitalization == 2) type |= InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            else if (this.capitalization == 3) type |= InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            if (this.autoCorrect) type |= InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;
        }
        info.inputType = type;
        info.imeOptions |= ImeOptionValue.toEditorInfo(this.imeAction, this.singleLine) | EditorInfo.IME_FLAG_NO_FULLSCREEN;
        if (this.platformImeOptions != null && this.platformImeOptions.privateImeOptions != null) {
            info.privateImeOptions = this.platformImeOptions.privateImeOptions;
        }
        if (value != null) {
            info.initialSelStart = SeekPosition.start(value.selection);
            info.initialSelEnd = SeekPosition.end(value.selection);
            info.setInitialSurroundingText(value.text.text);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ImeOptions)) return false;
        ImeOptions o = (ImeOptions) other;
        return singleLine == o.singleLine && capitalization == o.capitalization && autoCorrect == o.autoCorrect && keyboardType == o.keyboardType && imeAction == o.imeAction && java.util.Objects.equals(platformImeOptions, o.platformImeOptions);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(singleLine, capitalization, autoCorrect, keyboardType, imeAction, platformImeOptions);
    }
}
