package unnamed;

/**
 * The semantics of an editable text field, set on the field's merged semantics node: its text
 * (as typed and as shown), the selection, whether it is enabled, editable, a password and
 * focused, its IME action, and the actions accessibility services can run on it (set the text,
 * select, click to focus, run the IME action, copy, cut and paste).
 */
public final class TextFieldSemantics implements Transform {
    public final TransformedText transformed;
    public final TextFieldValue value;
    public final TextFieldState state;
    public final boolean enabled;
    public final boolean isPassword;
    public final OffsetMapping mapping;
    public final PlayerViewModel manager;
    public final ImeOptions imeOptions;
    public final FocusRequesterRef focusRequester;

    public TextFieldSemantics(TransformedText transformed, TextFieldValue value, TextFieldState state, boolean enabled, boolean isPassword,
            OffsetMapping mapping, PlayerViewModel manager, ImeOptions imeOptions, FocusRequesterRef focusRequester) {
        this.transformed = transformed;
        this.value = value;
        this.state = state;
        this.enabled = enabled;
        this.isPassword = isPassword;
        this.mapping = mapping;
        this.manager = manager;
        this.imeOptions = imeOptions;
        this.focusRequester = focusRequester;
    }

    /** The merged semantics modifier of a field with these properties. */
    public static Modifier modifier(TransformedText transformed, TextFieldValue value, TextFieldState state, boolean enabled, boolean isPassword,
            OffsetMapping mapping, PlayerViewModel manager, ImeOptions imeOptions, FocusRequesterRef focusRequester) {
        TextFieldSemantics block = new TextFieldSemantics(transformed, value, state, enabled, isPassword, mapping, manager, imeOptions, focusRequester);
        return EmptyModifier.INSTANCE.then(new SemanticsModifiers.SemanticsElement(block, true));
    }

    /** Sets the properties on the node's receiver (a {@link ResultCallback}). */
    @Override
    public Object invoke(Object receiverArg) {
        ResultCallback receiver = (ResultCallback) receiverArg;
        final TextFieldValue value = this.value;
        receiver.onResult(PropertyKeys.TEXT_VALUE, value.annotated);
        receiver.onResult(PropertyKeys.DISPLAY_TEXT, java.util.Collections.singletonList(this.transformed.text));
        receiver.onResult(PropertyKeys.SELECTION_RANGE, new SeekPosition(value.selection));
        if (!this.enabled) receiver.onResult(PropertyKeys.DISABLED, Unit.INSTANCE);
        if (this.isPassword) receiver.onResult(new AccessibilityKey("Password"), Unit.INSTANCE);
        receiver.onResult(PropertyKeys.READ_ONLY, this.enabled);
        receiver.onResult(NodeKeys.FOCUSED, this.state.isVisible());
        receiver.onResult(PropertyKeys.INPUT_ACTION, new ImeOptionValue(this.imeOptions.imeAction));
        final TextFieldState state = this.state;
        final PlayerViewModel manager = this.manager;
        receiver.onResult(ActionKeys.EDIT_ACTION, new LabeledAction(null, (ConfigSource) text -> {
            if (!this.enabled) return Boolean.FALSE;
            String typed = String.valueOf(text);
            TextFieldValue newValue = new TextFieldValue(new AnnotatedText(typed), SeekPosition.pack(typed.length(), typed.length()), (SeekPosition) null);
            state.primaryCallback.invoke(newValue);
            return Boolean.TRUE;
        }));
        receiver.onResult(ActionKeys.SELECTION_ACTION, new LabeledAction(null, (ComposableLambda3) (start, end, relative) -> {
            if (!this.enabled) return Boolean.FALSE;
            int length = value.annotated.text.length();
            int first = ((Number) start).intValue();
            int last = ((Number) end).intValue();
            if (!Boolean.TRUE.equals(relative)) {
                first = this.mapping.transformedToOriginal(first);
                last = this.mapping.transformedToOriginal(last);
            }
            if (first < 0 || first > length || last < 0 || last > length) return Boolean.FALSE;
            TextFieldValue selected = new TextFieldValue(value.annotated, SeekPosition.pack(first, last), (SeekPosition) null);
            manager.value = selected;
            state.primaryCallback.invoke(selected);
            state.mode.setValue(first == last ? HandleState.Cursor : HandleState.Selection);
            return Boolean.TRUE;
        }));
        receiver.onResult(ActionKeys.CLICK_ACTION, new LabeledAction(null, (Action) () -> {
            if (!state.isVisible()) {
                this.focusRequester.requestFocus();
            } else if (state.measurer != null) {
                state.measurer.show();
            }
            return Boolean.TRUE;
        }));
        receiver.onResult(ActionKeys.IME_ACTION, new LabeledAction(null, (Action) () -> {
            state.secondaryCallback.invoke(new ImeOptionValue(this.imeOptions.imeAction));
            return Boolean.TRUE;
        }));
        receiver.onResult(ActionKeys.LONG_CLICK_ACTION, new LabeledAction(null, (Action) () -> {
            manager.enterSelectionMode();
            return Boolean.TRUE;
        }));
        if (!SeekPosition.isCollapsed(value.selection) && !this.isPassword) {
            receiver.onResult(ActionKeys.COPY_ACTION, new LabeledAction(null, (Action) () -> {
                manager.copy(true);
                return Boolean.TRUE;
            }));
            if (this.enabled) {
                receiver.onResult(ActionKeys.CUT_ACTION, new LabeledAction(null, (Action) () -> {
                    manager.cut();
                    return Boolean.TRUE;
                }));
            }
        }
        if (this.enabled) {
            receiver.onResult(ActionKeys.PASTE_ACTION, new LabeledAction(null, (Action) () -> {
                manager.paste();
                return Boolean.TRUE;
            }));
        }
        return Unit.INSTANCE;
    }
}
