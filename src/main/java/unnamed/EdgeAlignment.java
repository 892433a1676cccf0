package unnamed;

/**
 * A horizontal alignment of a packed group within the free space, as a function of
 * (free size, layout direction) -> offset. Kind 0 is start, 1 center, 2 end; start and end follow
 * the layout direction.
 */
public final class EdgeAlignment {
    public final int kind;

    public EdgeAlignment(int kind) {
        this.kind = kind;
    }

    public int invoke(int size, LayoutDirection layoutDirection) {
        boolean rtl = layoutDirection == LayoutDirection.Rtl;
        switch (kind) {
            case 0:
                return rtl ? size : 0;
            case 1:
                return Math.round(size / 2.0f);
            default:
                return rtl ? 0 : size;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EdgeAlignment && ((EdgeAlignment) other).kind == kind;
    }

    @Override
    public int hashCode() {
        return kind;
    }

    @Override
    public String toString() {
        return kind == 0 ? "Start" : kind == 1 ? "Center" : "End";
    }
}
