package unnamed;

/**
 * The restart block of the core text field ({@link HookSupport#coreTextField}): recomposes the
 * field with the arguments it last had.
 */
public final class CoreTextFieldRestart extends TextFieldArgs<Transform> {
    public CoreTextFieldRestart(TextFieldValue value, Transform onValueChange, Modifier modifier, TextStyle textStyle, Masker visualTransformation,
            Transform onTextLayout, InteractionSource interactionSource, Brush cursorBrush, boolean softWrap, int maxLines, int minLines,
            ImeOptions imeOptions, IterableSource keyboardActions, boolean enabled, ComposableLambda decorationBox, int changed, int changed1) {
        super(value, onValueChange, modifier, textStyle, visualTransformation, onTextLayout, interactionSource, cursorBrush, softWrap, maxLines,
                minLines, imeOptions, keyboardActions, enabled, decorationBox, changed, changed1);
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        HookSupport.coreTextField(this.value, this.onValueChange, this.modifier, this.textStyle, this.visualTransformation, this.onTextLayout,
                this.interactionSource, this.cursorBrush, this.softWrap, this.maxLines, this.minLines, this.imeOptions, this.keyboardActions,
                this.enabled, this.decorationBox, (Composer) composer, TimelineHooks.shiftChangedBits(this.changed | 1),
                TimelineHooks.shiftChangedBits(this.changed1));
        return Unit.INSTANCE;
    }
}
