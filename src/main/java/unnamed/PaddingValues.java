package unnamed;

/** Padding in dp on each side; start and end follow the layout direction. */
public final class PaddingValues {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingValues(float start, float top, float end, float bottom) {
        if (start < 0 || top < 0 || end < 0 || bottom < 0) {
            throw new IllegalArgumentException("Padding must be non-negative");
        }
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    public float calculateLeftPadding(LayoutDirection layoutDirection) {
        return start(layoutDirection);
    }

    public float calculateRightPadding(LayoutDirection layoutDirection) {
        return end(layoutDirection);
    }

    public float calculateTopPadding() {
        return top;
    }

    public float calculateBottomPadding() {
        return bottom;
    }

    /** Same as calculateLeftPadding for start, by layout direction. */
    public float start(LayoutDirection layoutDirection) {
        return layoutDirection == LayoutDirection.Ltr ? start : end;
    }

    public float end(LayoutDirection layoutDirection) {
        return layoutDirection == LayoutDirection.Ltr ? end : start;
    }

    public float top() {
        return top;
    }

    public float bottom() {
        return bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PaddingValues)) {
            return false;
        }
        PaddingValues p = (PaddingValues) other;
        return start == p.start && top == p.top && end == p.end && bottom == p.bottom;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(start) * 31 + Float.hashCode(top)) * 31 + Float.hashCode(end)) * 31 + Float.hashCode(bottom);
    }

    @Override
    public String toString() {
        return "PaddingValues(start=" + start + ".dp, top=" + top + ".dp, end=" + end + ".dp, bottom=" + bottom + ".dp)";
    }
}
