package unnamed;

import android.content.Context;

/**
 * Remembers the state of a text context menu / toolbar: the text classification session for
 * the kind of text it serves, made from the composition's context.
 */
public final class ToolbarStates {
    private ToolbarStates() {
    }

    public static TextClassifierHolder remember(ContentKind kind, Object locales, Composer composer, int changed) {
        Context context = (Context) composer.consume(CompositionLocals.LocalContext);
        Object remembered = composer.rememberedValue();
        if (remembered == Opcodes.LIST_TYPE || !(remembered instanceof TextClassifierHolder) || ((TextClassifierHolder) remembered).context != context) {
            remembered = new TextClassifierHolder(context, kind == ContentKind.EditableText ? WidgetType.EditText : WidgetType.TextView);
            composer.updateRememberedValue(remembered);
        }
        return (TextClassifierHolder) remembered;
    }
}
