package unnamed;

import java.util.List;

/**
 * The one-argument semantics actions of an editable text node, by kind: 0 autofill (set the text
 * from an autofill service), 1 get the text layout (adds it to the given list), 2 set the text,
 * and insertion of text at the cursor (the form built with a result callback).
 */
public final class NodeActionLambda implements ConfigSource {
    public static final int INSERT = -1;

    public final AutofillTextNode node;
    public final int kind;
    public final ResultCallback resultCallback;

    public NodeActionLambda(AutofillTextNode node, int kind) {
        this.node = node;
        this.kind = kind;
        this.resultCallback = null;
    }

    public NodeActionLambda(AutofillTextNode node, ResultCallback resultCallback) {
        this.node = node;
        this.kind = INSERT;
        this.resultCallback = resultCallback;
    }

    @Override
    public Object invoke(Object argument) {
        AutofillTextNode node = this.node;
        TextFieldState state = node.editState;
        switch (this.kind) {
            case 0:
                if (state == null) return Boolean.FALSE;
                AutofillTextNode.applyTextChange(state, String.valueOf(argument), !node.readOnly);
                return Boolean.TRUE;
            case 1: {
                PositionMapper mapper = state == null ? null : state.getSelection();
                if (mapper == null) return Boolean.FALSE;
                ((List) argument).add(mapper.value);
                return Boolean.TRUE;
            }
            case 2:
                if (state == null || node.readOnly) return Boolean.FALSE;
                AutofillTextNode.applyTextChange(state, String.valueOf(argument), true);
                return Boolean.TRUE;
            default: {
                if (state == null || node.readOnly) return Boolean.FALSE;
                String inserted = String.valueOf(argument);
                TextFieldValue value = node.annotatedText;
                int min = SeekPosition.startOf(value.selection);
                int max = SeekPosition.endOf(value.selection);
                String text = value.text.text;
                int cursor = min + inserted.length();
                TextFieldValue newValue = new TextFieldValue(new AnnotatedText(text.substring(0, min) + inserted + text.substring(max)), SeekPosition.pack(cursor, cursor), (SeekPosition) null);
                SessionHandle session = state.session;
                if (session != null) session.updateState(value, newValue);
                if (state.valueListener != null) state.valueListener.parse(newValue);
                return Boolean.TRUE;
            }
        }
    }
}
