package unnamed;

/** An indication that shades pressed content with a translucent colour. */
public final class ColorIndication implements IndicationNodeFactory {
    public static final ColorIndication DEFAULT = new ColorIndication(ColorValue.fromArgb(0x14000000));
    public final long color;

    public ColorIndication(long color) {
        this.color = color;
    }

    @Override
    public PressSession createSession(EventChannel source) {
        return new PressSession(source, color);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorIndication && ((ColorIndication) other).color == color;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(color);
    }
}
