package unnamed;

/** Colours of a progress bar: the filled part, the track behind it, and the disabled fill. */
public final class ProgressColors {
    public final long indicatorColor;
    public final long trackColor;
    public final long disabledColor;

    public ProgressColors(long indicatorColor, long trackColor, long disabledColor) {
        this.indicatorColor = indicatorColor;
        this.trackColor = trackColor;
        this.disabledColor = disabledColor;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProgressColors && ((ProgressColors) other).indicatorColor == indicatorColor
                && ((ProgressColors) other).trackColor == trackColor && ((ProgressColors) other).disabledColor == disabledColor;
    }

    @Override
    public int hashCode() {
        return (Long.hashCode(indicatorColor) * 31 + Long.hashCode(trackColor)) * 31 + Long.hashCode(disabledColor);
    }
}
