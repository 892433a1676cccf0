package unnamed;

import java.util.function.IntPredicate;

/**
 * Matches code points a short user text may not hold. Kind 1 (a purpose, which may span lines)
 * matches control characters other than newline and tab, and unassigned or surrogate code
 * points; kind 2 (a one-line name) matches every control character, line breaks included.
 */
public final class CodePointPredicate implements IntPredicate {
    public final int kind;

    public CodePointPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(int codePoint) {
        int type = Character.getType(codePoint);
        if (kind == 1 && (codePoint == '\n' || codePoint == '\t')) {
            return false;
        }
        return Character.isISOControl(codePoint) || codePoint == 0x2028 || codePoint == 0x2029
                || type == Character.UNASSIGNED || type == Character.SURROGATE || (kind == 1 && type == Character.PRIVATE_USE);
    }
}
