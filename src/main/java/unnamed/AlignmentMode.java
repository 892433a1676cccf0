package unnamed;

/**
 * The alignment of a spaced arrangement's group within free space: invoke(size, layoutDirection)
 * gives the offset; kind 0 aligns to the start, 1 to the centre, 2 to the end.
 */
public final class AlignmentMode {
    public final int kind;

    public AlignmentMode(int kind) {
        this.kind = kind;
    }

    public Object invoke(Object size, Object layoutDirection) {
        int free = ((Number) size).intValue();
        boolean rtl = layoutDirection == LayoutDirection.Rtl;
        switch (kind) {
            case 1:
                return free / 2;
            case 2:
                return rtl ? 0 : free;
            default:
                return rtl ? free : 0;
        }
    }
}
