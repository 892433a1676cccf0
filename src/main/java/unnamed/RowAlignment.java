package unnamed;

/**
 * The build's merged lambda that serves as a start alignment for spaced arrangements and as the
 * linear easing; kind chooses the body: 0 aligns a packed group to the start edge (the left in a
 * left-to-right layout, the right in a right-to-left one, the top in a column), 19 is the identity
 * easing.
 */
public final class RowAlignment implements Easing {
    public final int kind;

    public RowAlignment(int kind) {
        this.kind = kind;
    }

    /** The offset of a group within size px of free space. */
    public Object invoke(Object size, Object layoutDirection) {
        int free = ((Number) size).intValue();
        return layoutDirection == LayoutDirection.Rtl ? free : 0;
    }

    @Override
    public float transform(float fraction) {
        return fraction;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RowAlignment && ((RowAlignment) other).kind == kind;
    }

    @Override
    public int hashCode() {
        return kind;
    }

    @Override
    public String toString() {
        return kind == 19 ? "LinearEasing" : "Alignment.Start";
    }
}
