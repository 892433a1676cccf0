package unnamed;

/** A text foreground painted with a shader brush at an alpha (NaN keeps the brush's own alpha). */
public final class BrushStyle implements TimedProgress {
    public final ShaderBrush brush;
    public final float alpha;

    public BrushStyle(ShaderBrush brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
    }

    /** A shader brush has no single color: Color.Unspecified (16). */
    @Override
    public long getTimeNanos() {
        return 16L;
    }

    @Override
    public Brush getState() {
        return this.brush;
    }

    @Override
    public float getProgress() {
        return this.alpha;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BrushStyle)) return false;
        BrushStyle o = (BrushStyle) other;
        return this.brush.equals(o.brush) && Float.compare(this.alpha, o.alpha) == 0;
    }

    @Override
    public int hashCode() {
        return this.brush.hashCode() * 31 + Float.hashCode(this.alpha);
    }

    @Override
    public String toString() {
        return "BrushStyle(value=" + this.brush + ", alpha=" + this.alpha + ")";
    }
}
