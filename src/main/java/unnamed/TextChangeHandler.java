package unnamed;

/**
 * Text change handlers, chosen by kind. Kind 2 is the string text field's: it keeps the edited
 * TextFieldValue and passes the text on only when it differs from the last text passed. Kind 9 is
 * the gesture page's blank-width field: while not saving it keeps the digits typed (at most two)
 * as the width draft and clears the message.
 */
public final class TextChangeHandler implements Parser {
    public final int kind;
    public final MutableState first;
    public final MutableState second;
    public final Object third;

    public TextChangeHandler(int kind, MutableState textState, MutableState lastValue, Parser onValueChange) {
        this.kind = kind;
        this.first = textState;
        this.second = lastValue;
        this.third = onValueChange;
    }

    public TextChangeHandler(MutableState saving, MutableState width, MutableState message, int kind) {
        this.kind = kind;
        this.first = saving;
        this.second = width;
        this.third = message;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 2) {
            TextFieldValue edited = (TextFieldValue) value;
            first.setValue(edited);
            String text = edited.text.text;
            boolean changed = !ObjectUtils.areEqual(second.getValue(), text);
            second.setValue(text);
            if (changed) {
                ((Parser) third).invoke(text);
            }
        } else {
            if (Boolean.TRUE.equals(first.getValue())) {
                return Unit.INSTANCE;
            }
            String input = value == null ? "" : value.toString();
            StringBuilder digits = new StringBuilder();
            for (int i = 0; i < input.length() && digits.length() < 2; i++) {
                char c = input.charAt(i);
                if (c >= '0' && c <= '9') {
                    digits.append(c);
                }
            }
            second.setValue(digits.toString());
            ((MutableState) third).setValue(null);
        }
        return Unit.INSTANCE;
    }
}
