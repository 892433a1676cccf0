/*
 * Converts packed colors between two color spaces. transform reads the four channels and decodes
 * them to x, y and z through the target space, optionally scales each component, then builds the
 * result with bridge.toColor, passing source as the destination. The three-argument constructor
 * derives these spaces and the scale from a from/to pair and a mode. The four-argument constructor
 * takes them as given.
 */
package unnamed;

public class ColorTransform {

    public final ColorSpace2 bridge;
    public final ColorSpace2 source;
    public final float[] matrix;
    public final ColorSpace2 target;

    public ColorTransform(final ColorSpace2 source, final ColorSpace2 target, final ColorSpace2 bridge, final float[] matrix) {
        this.source = source;
        this.target = target;
        this.bridge = bridge;
        this.matrix = matrix;
    }

    public ColorTransform(final ColorSpace2 from, final ColorSpace2 to, final int mode) {

        ColorSpace2 convertedFrom;
        ColorSpace2 convertedTo;
        float[] referenceWhite;
        float[] scale;


        // Each side whose packed model equals this constant is passed through
        // AppUtils.convertToSrgb. The other side is used unchanged.
        if (UiHelpers.isSamePacked(from.model, 12884901888L)) {
            convertedFrom = AppUtils.convertToSrgb(from);
        } else {
            convertedFrom = from;
        }

        ColorSpace2 original = to;

        if (UiHelpers.isSamePacked(original.model, 12884901888L)) {
            convertedTo = AppUtils.convertToSrgb(original);
        } else {
            convertedTo = original;
        }

        referenceWhite = ColorSpace2.D50;


        // A scale exists only in mode 3, and only when exactly one side matched the model check.
        // The numerator is the matching side's white for the source and D50 otherwise; the
        // denominator works the same way for the destination. With tmp1 {0.9, 1.0, 0.8} and tmp2
        // {1.0, 1.0, 1.0}, the scale is {0.9, 1.0, 0.8}.
        if (mode == 3) {
            final boolean sourceIsRgb = UiHelpers.isSamePacked(from.model, 12884901888L);
            final boolean destinationIsRgb = UiHelpers.isSamePacked(to.model, 12884901888L);

            if ((sourceIsRgb && destinationIsRgb) || (!sourceIsRgb && !destinationIsRgb)) {
                scale = null;
            } else {
                // Only one side uses the model: scale between its white point and the reference white.
                final WhitePoint w = (sourceIsRgb ? (RgbColorSpace2) from : (RgbColorSpace2) to).whitePoint;

                final float[] tmp1 = (sourceIsRgb ? w.a() : referenceWhite);
                final float[] tmp2 = (destinationIsRgb ? w.a() : referenceWhite);
                scale = new float[]{
                        tmp1[0] / tmp2[0],
                        tmp1[1] / tmp2[1],
                        tmp1[2] / tmp2[2]
                };
            }
        } else {
            scale = null;
        }

        // source receives the unconverted 'to', target the converted 'from', and bridge the
        // converted 'to'. transform decodes with target and encodes with bridge into source.
        this.source = original;
        this.target = convertedFrom;
        this.bridge = convertedTo;
        this.matrix = scale;
    }

    public long transform(final long color) {
        final float[] scale;
        float red = ColorValue.red(color);
        float green = ColorValue.green(color);
        float blue = ColorValue.blue(color);
        float alpha = ColorValue.alpha(color);

        final long xy = this.target.toXy(red, green, blue);
        // toXy packs two float bit patterns, x in the high 32 bits and y in the low 32. For
        // example, 0x3F800000_40000000 unpacks to x 1.0 and y 2.0.
        float x = Float.intBitsToFloat((int) (xy >> 32));
        float y = Float.intBitsToFloat((int) (xy & 0xffffffffL));
        float z = this.target.toZ(red, green, blue);

        // A null matrix means no scaling. Alpha is never scaled and passes straight to toColor.
        if ((scale = this.matrix) != null) {
            x *= scale[0];
            y *= scale[1];
            z *= scale[2];
        }

        return bridge.toColor(x, y, z, alpha, source);
    }
}
