package unnamed;

/** The colour space colour animations interpolate in (Oklab). */
public final class ColorSpaceSet {
    public static final ColorSpace2 target = ColorSpaces.OK_LAB;

    private ColorSpaceSet() {
    }
}
