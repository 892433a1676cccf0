package unnamed;

/** Moves text up or down from the baseline by a multiple of the font's ascent. */
public final class BaselineShift {
    public static final BaselineShift Superscript = new BaselineShift(0.5f);
    public static final BaselineShift Subscript = new BaselineShift(-0.5f);
    public static final BaselineShift None = new BaselineShift(0.0f);

    public final float multiplier;

    public BaselineShift(float multiplier) {
        this.multiplier = multiplier;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BaselineShift && Float.compare(((BaselineShift) other).multiplier, this.multiplier) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.multiplier);
    }
}
