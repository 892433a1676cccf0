package unnamed;

import java.util.Map;

/**
 * Shows a stored token as its option label, or as itself when it has none. Kind 1 (ordered
 * lists, whose pieces are not trimmed) looks the label up by the trimmed piece.
 */
public final class ChoiceLabel implements Parser {
    public final Map labels;
    public final int kind;

    public ChoiceLabel(Map labels, int kind) {
        this.labels = labels;
        this.kind = kind;
    }

    @Override
    public Object parse(Object value) {
        String token = (String) value;
        Object label = labels.get(kind == 1 ? token.trim() : token);
        return label != null ? label : token;
    }
}
