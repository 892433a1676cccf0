package unnamed;

/**
 * How far a hover-icon node's touch bounds reach beyond its layout bounds, in pixels; start and end
 * follow the layout direction when layoutDirectionAware is set.
 */
public final class PixelTouchBoundsExpansion {
    public final int start;
    public final int top;
    public final int end;
    public final int bottom;
    public final boolean layoutDirectionAware;

    public PixelTouchBoundsExpansion(int start, int top, int end, int bottom, boolean layoutDirectionAware) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        this.layoutDirectionAware = layoutDirectionAware;
    }

    public int left(LayoutDirection direction) {
        return layoutDirectionAware && direction == LayoutDirection.Rtl ? end : start;
    }

    public int right(LayoutDirection direction) {
        return layoutDirectionAware && direction == LayoutDirection.Rtl ? start : end;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PixelTouchBoundsExpansion)) {
            return false;
        }
        PixelTouchBoundsExpansion o = (PixelTouchBoundsExpansion) other;
        return start == o.start && top == o.top && end == o.end && bottom == o.bottom && layoutDirectionAware == o.layoutDirectionAware;
    }

    @Override
    public int hashCode() {
        return (((start * 31 + top) * 31 + end) * 31 + bottom) * 31 + Boolean.hashCode(layoutDirectionAware);
    }

    @Override
    public String toString() {
        return "TouchBoundsExpansion(start=" + start + ", top=" + top + ", end=" + end + ", bottom=" + bottom
                + ", isLayoutDirectionAware=" + layoutDirectionAware + ")";
    }
}
