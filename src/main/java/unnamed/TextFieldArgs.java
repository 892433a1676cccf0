package unnamed;

/**
 * The arguments an editable text field was last composed with, kept by its restart block
 * (CoreTextFieldRestart) to compose the field again. C is the type of the field's callbacks.
 */
public abstract class TextFieldArgs<C> implements BiActionHandler {
    public final TextFieldValue value;
    public final C onValueChange;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final Masker visualTransformation;
    public final C onTextLayout;
    public final InteractionSource interactionSource;
    public final Brush cursorBrush;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final ImeOptions imeOptions;
    public final IterableSource keyboardActions;
    public final boolean enabled;
    public final ComposableLambda decorationBox;
    public final int changed;
    public final int changed1;

    protected TextFieldArgs(TextFieldValue value, C onValueChange, Modifier modifier, TextStyle textStyle, Masker visualTransformation,
            C onTextLayout, InteractionSource interactionSource, Brush cursorBrush, boolean softWrap, int maxLines, int minLines,
            ImeOptions imeOptions, IterableSource keyboardActions, boolean enabled, ComposableLambda decorationBox, int changed, int changed1) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.imeOptions = imeOptions;
        this.keyboardActions = keyboardActions;
        this.enabled = enabled;
        this.decorationBox = decorationBox;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
