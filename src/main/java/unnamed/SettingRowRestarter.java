package unnamed;

/** Recomposes a settings text field row again with its arguments. */
public final class SettingRowRestarter implements BiActionHandler {
    public final String value;
    public final Parser onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final IterableSource keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final Masker visualTransformation;
    public final Parser onTextLayout;
    public final InteractionSource interactionSource;
    public final Brush cursorBrush;
    public final ComposableLambda decorationBox;
    public final int changed;
    public final int changed1;

    public SettingRowRestarter(String value, Parser onValueChange, Modifier modifier, boolean enabled, TextStyle textStyle, KeyboardOptions keyboardOptions, IterableSource keyboardActions, boolean singleLine, int maxLines, int minLines, Masker visualTransformation, Parser onTextLayout, InteractionSource interactionSource, Brush cursorBrush, ComposableLambda decorationBox, int changed, int changed1) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
        this.decorationBox = decorationBox;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        SettingRowKt.SettingRow(this.value, this.onValueChange, this.modifier, this.enabled, this.textStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush, this.decorationBox, (Composer) composer, TimelineHooks.shiftChangedBits(this.changed | 1), TimelineHooks.shiftChangedBits(this.changed1));
        return Unit.INSTANCE;
    }
}
