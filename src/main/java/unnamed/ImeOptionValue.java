package unnamed;

/**
 * An IME action (the enter key's role): 0 unspecified, 1 default, 2 none, 3 go, 4 search,
 * 5 send, 6 previous, 7 next, 8 done.
 */
public final class ImeOptionValue {
    public final int value;

    public ImeOptionValue(int value) {
        this.value = value;
    }

    /** The EditorInfo.IME_ACTION_* constant for an action. */
    public static int toEditorInfo(int action, boolean singleLine) {
        switch (action) {
            case 2: return android.view.inputmethod.EditorInfo.IME_ACTION_NONE;
            case 3: return android.view.inputmethod.EditorInfo.IME_ACTION_GO;
            case 4: return android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH;
            case 5: return android.view.inputmethod.EditorInfo.IME_ACTION_SEND;
            case 6: return android.view.inputmethod.EditorInfo.IME_ACTION_PREVIOUS;
            case 7: return android.view.inputmethod.EditorInfo.IME_ACTION_NEXT;
            case 8: return android.view.inputmethod.EditorInfo.IME_ACTION_DONE;
            default: return singleLine ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : android.view.inputmethod.EditorInfo.IME_ACTION_UNSPECIFIED;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImeOptionValue && ((ImeOptionValue) other).value == this.value;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public String toString() {
        switch (value) {
            case 1: return "Default";
            case 2: return "None";
            case 3: return "Go";
            case 4: return "Search";
            case 5: return "Send";
            case 6: return "Previous";
            case 7: return "Next";
            case 8: return "Done";
            default: return "Unspecified";
        }
    }
}
