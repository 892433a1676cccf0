package unnamed;

public final class PercentCornerSize implements CornerExtent {
    public final float percent;

    /**
     * A percent outside 0 to 100 is rejected.
     */
    public PercentCornerSize(float f) {
        this.percent = f;
        if (f < 0.0f || f > 100.0f) {
            ArgumentChecks.throwIllegalArgument("The percent should be in the range of [0, 100]");
        }
    }

    @Override // unnamed.CornerExtent
    public final float resolve(long j, DensityConverter density) {
        return (this.percent / 100.0f) * PackedSize.minDimension(j);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentCornerSize)) {
            return false;
        }
        // Float.compare keeps equals consistent with Float.hashCode.
        return Float.compare(this.percent, ((PercentCornerSize) obj).percent) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.percent);
    }

    public final String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
