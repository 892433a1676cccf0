package unnamed;

/** Recomposes an editable text field (HookSupport.coreTextField) with the arguments it last had. */
public final class TextFieldRestart implements BiActionHandler {
    public final TextFieldValue value;
    public final Transform onValueChange;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final Masker transformation;
    public final Transform onTextLayout;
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

    public TextFieldRestart(TextFieldValue value, Transform onValueChange, Modifier modifier, TextStyle textStyle, Masker transformation,
            Transform onTextLayout, InteractionSource interactionSource, Brush cursorBrush, boolean softWrap, int maxLines, int minLines,
            ImeOptions imeOptions, IterableSource keyboardActions, boolean enabled, ComposableLambda decorationBox, int changed, int changed1) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.transformation = transformation;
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

    @Override
    public Object invoke(Object composer, Object changedArg) {
        HookSupport.coreTextField(this.value, this.onValueChange, this.modifier, this.textStyle, this.transformation, this.onTextLayout,
                this.interactionSource, this.cursorBrush, this.softWrap, this.maxLines, this.minLines, this.imeOptions, this.keyboardActions,
                this.enabled, this.decorationBox, (Composer) composer, TimelineHooks.shiftChangedBits(this.changed | 1),
                TimelineHooks.shiftChangedBits(this.changed1));
        return Unit.INSTANCE;
    }
}
