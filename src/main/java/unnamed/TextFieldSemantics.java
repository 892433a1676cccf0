package unnamed;

/**
 * The semantics element of an editable text field: its node is an {@link AutofillTextNode}, which
 * publishes the field's text (as typed and as shown), the selection, the autofill value and input
 * kind, and the actions accessibility and autofill services can run on it. The node reads
 * readOnly as the password flag (no copy or cut of a password) and singleLine as the enabled flag
 * (a disabled field is inactive and takes no edits, selections or pastes).
 */
public final class TextFieldSemantics extends ModifierNodeElement {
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

    /** The semantics modifier of a field with these properties. */
    public static Modifier modifier(TransformedText transformed, TextFieldValue value, TextFieldState state, boolean enabled, boolean isPassword,
            OffsetMapping mapping, PlayerViewModel manager, ImeOptions imeOptions, FocusRequesterRef focusRequester) {
        return EmptyModifier.INSTANCE.then(new TextFieldSemantics(transformed, value, state, enabled, isPassword, mapping, manager, imeOptions, focusRequester));
    }

    @Override
    public ModifierNode create() {
        AutofillTextNode node = new AutofillTextNode();
        update(node);
        return node;
    }

    @Override
    public void update(ModifierNode nodeArg) {
        AutofillTextNode node = (AutofillTextNode) nodeArg;
        node.imeAction = this.transformed;
        node.annotatedText = this.value;
        node.editState = this.state;
        node.textInput = this.mapping;
        node.readOnly = this.isPassword;
        node.singleLine = this.enabled;
        node.textState = this.imeOptions;
        node.layoutNode = this.manager;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextFieldSemantics)) return false;
        TextFieldSemantics element = (TextFieldSemantics) other;
        return element.transformed.equals(this.transformed) && element.value.equals(this.value) && element.state == this.state
                && element.enabled == this.enabled && element.isPassword == this.isPassword && element.mapping == this.mapping
                && element.manager == this.manager && element.imeOptions.equals(this.imeOptions) && element.focusRequester == this.focusRequester;
    }

    @Override
    public int hashCode() {
        return ((this.value.hashCode() * 31 + System.identityHashCode(this.state)) * 31 + (this.enabled ? 1 : 0)) * 31 + (this.isPassword ? 1 : 0);
    }
}
