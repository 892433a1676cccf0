package unnamed;

/** State helpers of composables: a remembered state kept at the latest value, and a new mutable state. */
public final class StateUtils {
    private StateUtils() {
    }

    /** A state remembered across compositions whose value is set to value on every composition. */
    public static MutableState rememberUpdated(Object value, Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == Opcodes.LIST_TYPE) {
            remembered = StateFactory.mutableStateOf(value);
            composer.updateRememberedValue(remembered);
        }
        MutableState state = (MutableState) remembered;
        state.setValue(value);
        return state;
    }

    /** A new snapshot state holding value (structural equality). */
    public static MutableState mutableState(Object value) {
        return StateFactory.mutableStateOf(value);
    }

    /**
     * Tells the input session where the text field's focused character is, in root coordinates:
     * the box of the character at the selection end (the one before it at the end of the text).
     * Nothing is sent while the field has no focus.
     */
    public static void notifyFocusedRect(TextFieldValue value, ContentDelegate delegate, TextLayout layout,
                                         LayoutCoordinates coordinates, SessionHandle session, boolean hasFocus,
                                         OffsetMapping mapping) {
        if (!hasFocus) return;
        int end = mapping.originalToTransformed(SeekPosition.maxOf(value.selection));
        int length = delegate.text.text.length();
        FocusRectResult box;
        if (end < length) {
            box = layout.rectAt(end);
        } else if (end != 0) {
            box = layout.rectAt(end - 1);
        } else {
            box = layout.getCursorRect(0);
        }
        long topLeft = coordinates.localToRoot(Offset.pack(box.left, box.top));
        float left = Offset.x(topLeft);
        float top = Offset.y(topLeft);
        session.notifyFocusedRect(new FocusRectResult(left, top, left + (box.right - box.left), top + (box.bottom - box.top)));
    }
}
