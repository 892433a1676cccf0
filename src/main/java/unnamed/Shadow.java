package unnamed;

/** A text shadow: its packed colour, packed offset (float bits) and blur radius in pixels. */
public final class Shadow {
    public static final Shadow NONE = new Shadow(ColorValue.fromArgb(0xFF000000), 0L, 0f);

    public final long color;
    public final long offset;
    public final float blurRadius;

    public Shadow(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Shadow)) {
            return false;
        }
        Shadow s = (Shadow) other;
        return color == s.color && offset == s.offset && blurRadius == s.blurRadius;
    }

    @Override
    public int hashCode() {
        return (Long.hashCode(color) * 31 + Long.hashCode(offset)) * 31 + Float.hashCode(blurRadius);
    }

    @Override
    public String toString() {
        return "Shadow(color=" + ColorValue.describe(color) + ", offset=" + Offset.format(offset) + ", blurRadius=" + blurRadius + ")";
    }
}
