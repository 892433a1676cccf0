package unnamed;

/**
 * An RGB colour space: three primaries and a white point (CIE xy), a transfer function pair that
 * encodes linear light (encodeFunction) and decodes it (decodeFunction), and the component range
 * [min, max]. XYZ values are adapted to the D50 white.
 */
public class RgbColorSpace2 extends ColorSpace2 {
    /** A transfer function of one component. */
    public interface TransferFunction extends unnamed.TransferFunction {
    }

    public static final TransferFunction IDENTITY = x -> x;

    public final float[] primaries;
    public final float[] whitePointXy;
    /** The white point in XYZ. */
    public final float[] whitePointXyz;
    public final TransferFunction encodeFunction;
    public final TransferFunction decodeFunction;
    public final float min;
    public final float max;
    /** Linear RGB to D50 XYZ, and back (column-major). */
    public final float[] toXyzMatrix;
    public final float[] fromXyzMatrix;
    /** The white point, the stored transform (toXyzMatrix), the transfer pair and range under their platform names. */
    public final WhitePoint whitePoint;
    public final float[] transform;
    public final TransferFunction oetf;
    public final TransferFunction eotf;
    public final float minValue;
    public final float maxValue;
    /** The parametric form of the transfer functions, or null when they are only functions. */
    public TransferParams transferParams;

    public RgbColorSpace2(String name, float[] primaries, float[] whitePointXy, TransferFunction encode,
            TransferFunction decode, float min, float max, int id) {
        super(name, MODEL_RGB, id);
        this.primaries = primaries;
        this.whitePointXy = whitePointXy;
        this.whitePointXyz = new float[] {whitePointXy[0] / whitePointXy[1], 1f, (1f - whitePointXy[0] - whitePointXy[1]) / whitePointXy[1]};
        this.encodeFunction = encode;
        this.decodeFunction = decode;
        this.min = min;
        this.max = max;
        float[] native_ = nativeToXyz(primaries, whitePointXyz);
        this.toXyzMatrix = mul(adaptation(whitePointXyz, D50), native_);
        this.fromXyzMatrix = inverse(toXyzMatrix);
        this.whitePoint = new WhitePoint(whitePointXy[0], whitePointXy[1]);
        this.transform = toXyzMatrix;
        this.oetf = encode;
        this.eotf = decode;
        this.minValue = min;
        this.maxValue = max;
    }

    /** A space with a simple gamma (encode x^(1/gamma), decode x^gamma). */
    public static RgbColorSpace2 withGamma(String name, float[] primaries, float[] whitePointXy, double gamma, int id) {
        return new RgbColorSpace2(name, primaries, whitePointXy,
                x -> Math.pow(Math.max(x, 0), 1.0 / gamma), x -> Math.pow(Math.max(x, 0), gamma), 0f, 1f, id);
    }

    private static float[] nativeToXyz(float[] p, float[] white) {
        float rx = p[0], ry = p[1], gx = p[2], gy = p[3], bx = p[4], by = p[5];
        float[] primariesXyz = {rx / ry, 1f, (1 - rx - ry) / ry, gx / gy, 1f, (1 - gx - gy) / gy, bx / by, 1f, (1 - bx - by) / by};
        float[] s = mulVector(inverse(primariesXyz), white[0], white[1], white[2]);
        float[] r = new float[9];
        for (int i = 0; i < 3; i++) {
            r[i] = primariesXyz[i] * s[0];
            r[3 + i] = primariesXyz[3 + i] * s[1];
            r[6 + i] = primariesXyz[6 + i] * s[2];
        }
        return r;
    }

    @Override
    public float getMinValue(int component) {
        return min;
    }

    @Override
    public float getMaxValue(int component) {
        return max;
    }

    private float[] linearXyz(float r, float g, float b) {
        return mulVector(toXyzMatrix, (float) decodeFunction.evaluate(r), (float) decodeFunction.evaluate(g),
                (float) decodeFunction.evaluate(b));
    }

    @Override
    public long convertToXyz(float r, float g, float b) {
        float[] xyz = linearXyz(r, g, b);
        return packFloats(xyz[0], xyz[1]);
    }

    @Override
    public float toLuminance(float r, float g, float b) {
        return linearXyz(r, g, b)[2];
    }

    @Override
    public long toRgb(float x, float y, float z, float alpha, ColorSpace2 colorSpace) {
        float[] linear = mulVector(fromXyzMatrix, x, y, z);
        float r = clamp((float) encodeFunction.evaluate(linear[0]));
        float g = clamp((float) encodeFunction.evaluate(linear[1]));
        float b = clamp((float) encodeFunction.evaluate(linear[2]));
        return ColorValue.pack(r, g, b, alpha, colorSpace);
    }

    private float clamp(float v) {
        return Math.max(min, Math.min(max, v));
    }
}
