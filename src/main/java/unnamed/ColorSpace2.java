package unnamed;

/**
 * A colour space: a named model of three components, each with a range, and conversions through
 * the CIE XYZ space (D50 white, the profile connection space). convertToXyz (also toXy) gives the
 * packed x and y of a colour, toLuminance (also toZ) its z, and toRgb (also toColor) the packed
 * colour in a space from x, y, z and alpha.
 */
public abstract class ColorSpace2 {
    /** The RGB colour model, packed as Compose packs models (3 components, model index 0). */
    public static final long MODEL_RGB = 12884901888L;
    public static final long MODEL_XYZ = 12884901889L;
    public static final long MODEL_LAB = 12884901890L;

    /** The D50 white point in XYZ. */
    public static final float[] D50 = {0.964212f, 1.0f, 0.825188f};

    public final String name;
    public final long model;
    public final int id;

    public ColorSpace2(String name, long model, int id) {
        this.name = name;
        this.model = model;
        this.id = id;
    }

    public abstract float getMinValue(int component);

    public abstract float getMaxValue(int component);

    /** The packed x and y (float bits, x high) of a colour in this space. */
    public abstract long convertToXyz(float v0, float v1, float v2);

    /** The z of a colour in this space. */
    public abstract float toLuminance(float v0, float v1, float v2);

    /** The packed colour, in colorSpace, of an XYZ value with alpha. */
    public abstract long toRgb(float x, float y, float z, float alpha, ColorSpace2 colorSpace);

    public final long toXy(float v0, float v1, float v2) {
        return convertToXyz(v0, v1, v2);
    }

    public final float toZ(float v0, float v1, float v2) {
        return toLuminance(v0, v1, v2);
    }

    public final long toColor(float x, float y, float z, float alpha, ColorSpace2 colorSpace) {
        return toRgb(x, y, z, alpha, colorSpace);
    }

    /** True for the sRGB space. */
    public boolean isSrgb() {
        return id == 0;
    }

    public boolean isRgb() {
        return model == MODEL_RGB;
    }

    /** The XYZ of a colour in this space as three floats. */
    public final float[] toXyz(float v0, float v1, float v2) {
        long xy = convertToXyz(v0, v1, v2);
        return new float[] {Float.intBitsToFloat((int) (xy >> 32)), Float.intBitsToFloat((int) xy), toLuminance(v0, v1, v2)};
    }

    static long packFloats(float a, float b) {
        return ((long) Float.floatToRawIntBits(a) << 32) | (Float.floatToRawIntBits(b) & 0xFFFFFFFFL);
    }

    /** 3x3 matrix product (column-major). */
    static float[] mul(float[] a, float[] b) {
        float[] r = new float[9];
        for (int col = 0; col < 3; col++) {
            for (int row = 0; row < 3; row++) {
                r[col * 3 + row] = a[row] * b[col * 3] + a[3 + row] * b[col * 3 + 1] + a[6 + row] * b[col * 3 + 2];
            }
        }
        return r;
    }

    /** The matrix times a vector (column-major). */
    static float[] mulVector(float[] m, float x, float y, float z) {
        return new float[] {m[0] * x + m[3] * y + m[6] * z, m[1] * x + m[4] * y + m[7] * z, m[2] * x + m[5] * y + m[8] * z};
    }

    /** 3x3 inverse (column-major). */
    static float[] inverse(float[] m) {
        float a = m[0], b = m[3], c = m[6], d = m[1], e = m[4], f = m[7], g = m[2], h = m[5], i = m[8];
        float A = e * i - f * h, B = f * g - d * i, C = d * h - e * g;
        float det = a * A + b * B + c * C;
        float[] r = new float[9];
        r[0] = A / det;
        r[1] = B / det;
        r[2] = C / det;
        r[3] = (c * h - b * i) / det;
        r[4] = (a * i - c * g) / det;
        r[5] = (b * g - a * h) / det;
        r[6] = (b * f - c * e) / det;
        r[7] = (c * d - a * f) / det;
        r[8] = (a * e - b * d) / det;
        return r;
    }

    /** The Bradford adaptation from one white (XYZ) to another. */
    static float[] adaptation(float[] srcWhite, float[] dstWhite) {
        float[] bradford = {0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f};
        float[] srcLms = mulVector(bradford, srcWhite[0], srcWhite[1], srcWhite[2]);
        float[] dstLms = mulVector(bradford, dstWhite[0], dstWhite[1], dstWhite[2]);
        float[] diag = {dstLms[0] / srcLms[0], 0, 0, 0, dstLms[1] / srcLms[1], 0, 0, 0, dstLms[2] / srcLms[2]};
        return mul(inverse(bradford), mul(diag, bradford));
    }

    @Override
    public String toString() {
        return name + " (id=" + id + ")";
    }
}
