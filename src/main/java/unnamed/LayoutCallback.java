package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/**
 * Callbacks of the editable text field, chosen by kind.
 * <ul>
 * <li>4: draws the field behind its content: the selection highlight (in the state's selection
 * background colour) under a non-collapsed selection, then the laid-out text.</li>
 * <li>18: the IME's edit commands for an input session: they are applied to the state's edit
 * processor, the resulting value goes to the session (read through a holder filled after the
 * session starts) and then to the field's value callback.</li>
 * </ul>
 */
public final class LayoutCallback implements DrawCallback, Parser {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public LayoutCallback(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** Kind 4: first is the TextFieldState, second the TextFieldValue, third the OffsetMapping. */
    @Override
    public void onDraw(DrawContentDelegate scope) {
        TextFieldState state = (TextFieldState) this.first;
        TextFieldValue value = (TextFieldValue) this.second;
        OffsetMapping mapping = (OffsetMapping) this.third;
        PositionMapper holder = state.getSelection();
        Canvas canvas = SelectableDelegate.canvasOf(scope);
        if (holder != null && canvas != null) {
            TextLayout layout = holder.value;
            int length = layout.input.content.text.length();
            int start = Math.max(0, Math.min(length, mapping.originalToTransformed(SeekPosition.minOf(value.selection))));
            int end = Math.max(0, Math.min(length, mapping.originalToTransformed(SeekPosition.maxOf(value.selection))));
            if (start < end) {
                Paint highlight = new Paint(Paint.ANTI_ALIAS_FLAG);
                highlight.setColor(ColorValue.toArgb(state.colorValue));
                Path path = ((TextSpacingSpans) layout.paragraphs.paragraphs.get(0)).paragraph.pathForRange(start, end);
                canvas.drawPath(path, highlight);
            }
            layout.paint(canvas);
        }
    }

    /**
     * Kind 18: first is the EditBuffer.Processor, second the value callback, third the ValueRef
     * holding the session; the argument is the list of edit commands.
     */
    @Override
    public Object invoke(Object commands) {
        EditBuffer.Processor processor = (EditBuffer.Processor) this.first;
        TextFieldValue newValue = processor.applyCommands((List) commands);
        SessionHandle session = (SessionHandle) ((ValueRef) this.third).element;
        if (session != null) {
            session.updateState(null, newValue);
        }
        ((ConfigSource) this.second).invoke(newValue);
        return Unit.INSTANCE;
    }
}
