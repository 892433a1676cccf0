package unnamed;

/**
 * A predicate over sequence elements, chosen by kind; kind 10 keeps the text parts that are not
 * blank (so separators in a row or at the ends yield no empty parts).
 */
public final class SequenceStep implements Transform {
    public final int kind;

    public SequenceStep(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (this.kind == 10) {
            CharSequence text = (CharSequence) value;
            for (int i = 0; i < text.length(); i++) {
                if (!Character.isWhitespace(text.charAt(i))) {
                    return Boolean.TRUE;
                }
            }
            return Boolean.FALSE;
        }
        throw new IllegalArgumentException("Unknown predicate kind " + this.kind);
    }
}
