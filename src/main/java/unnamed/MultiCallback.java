package unnamed;

/**
 * Draws a text field's cursor (kind 5): after the content, a line of the cursor width at the caret
 * of value's selection, painted with brush at the blink state's current alpha; nothing while the
 * alpha is 0 or the field has no layout yet.
 */
public final class MultiCallback implements ConfigSource {
    /** Width of the cursor, in dp. */
    public static final float CURSOR_WIDTH_DP = 2f;

    public final BlinkState blinkState;
    public final OffsetMapping mapping;
    public final TextFieldValue value;
    public final TextFieldState field;
    public final Brush brush;
    public final int kind;

    public MultiCallback(BlinkState blinkState, OffsetMapping mapping, TextFieldValue value, TextFieldState field, Brush brush, int kind) {
        this.blinkState = blinkState;
        this.mapping = mapping;
        this.value = value;
        this.field = field;
        this.brush = brush;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scopeArg) {
        DrawContentDelegate scope = (DrawContentDelegate) scopeArg;
        float alpha = this.blinkState.getCursorAlpha();
        PositionMapper laidOut = this.field.getSelection();
        if (alpha == 0.0F || laidOut == null) {
            return Unit.INSTANCE;
        }
        long size = scope.getSize();
        float width = Float.intBitsToFloat((int) (size >> 32));
        TextLayout layout = laidOut.value;
        int length = layout.input.content.text.length();
        int offset = Math.max(0, Math.min(length, this.mapping.originalToTransformed(SeekPosition.minOf(this.value.selection))));
        FocusRectResult caret = layout.getCursorRect(offset);
        float cursorWidth = scope.ToPx(CURSOR_WIDTH_DP);
        // The line is centred on the caret but kept inside the field.
        float x = Math.min(caret.left + cursorWidth / 2.0F, width - cursorWidth / 2.0F);
        scope.drawRectangle(this.brush, Offset.pack(x - cursorWidth / 2.0F, caret.top), Offset.pack(cursorWidth, caret.bottom - caret.top), alpha, null, 0);
        return Unit.INSTANCE;
    }
}
