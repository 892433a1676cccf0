package unnamed;

/**
 * Component 0 (L) ranges over 0 to 1. Components 1 and 2 (a and b) range over -0.5 to 0.5.
 */
public final class OklabColorSpace extends ColorSpace2 {
    public static final float[] inverseLmsToOklab;
    public static final float[] inverseXyzToLms;
    public static final float[] lmsToOklab;
    public static final float[] xyzToLms;

    static {
        // xyzToLms folds a Bradford adaptation between the two given white points into the LMS
        // matrix, so one multiply does both steps.
        xyzToLms = AppUtils.multiplyMatrix3x3(new float[]{0.818933f, 0.032984544f, 0.0482003f, 0.36186674f, 0.9293119f, 0.26436627f, -0.12885971f, 0.03614564f, 0.6338517f}, AppUtils.chromaticAdaptation(Illuminants.bradford.transform, new float[]{0.964212f, 1.0f, 0.8251883f}, new float[]{0.95042855f, 1.0f, 1.0889004f}));
        // Matrices are column-major: row r of the product uses entries r, r+3 and r+6.
        lmsToOklab = new float[]{0.21045426f, 1.9779985f, 0.025904037f, 0.7936178f, -2.4285922f, 0.78277177f, -0.004072047f, 0.4505937f, -0.80867577f};
        // The inverses are computed once at class load, and the reverse conversions below depend
        // on them.
        inverseXyzToLms = AppUtils.invertMatrix3x3(xyzToLms);
        inverseLmsToOklab = AppUtils.invertMatrix3x3(lmsToOklab);
    }

    @Override // unnamed.ColorSpace2
    public final float getMaxValue(int i) {
        return i == 0 ? 1.0f : 0.5f;
    }

    @Override // unnamed.ColorSpace2
    public final float getMinValue(int i) {
        if (i == 0) {
            return 0.0f;
        }
        return -0.5f;
    }

    /**
     * Forward path: multiply by xyzToLms, take the cube root of each LMS channel, then multiply by
     * lmsToOklab. Alpha f4 and colorSpace2 pass straight to packColor.
     */
    @Override // unnamed.ColorSpace2
    public final long toRgb(float f, float f2, float f3, float f4, ColorSpace2 colorSpace2) {
        float[] fArr = xyzToLms;
        float f5 = fArr[0] * f + fArr[3] * f2 + fArr[6] * f3;
        float f6 = fArr[1] * f + fArr[4] * f2 + fArr[7] * f3;
        float f7 = fArr[2] * f + fArr[5] * f2 + fArr[8] * f3;
        float fCubeRoot = ColorValue.cubeRoot(f5);
        float fCubeRoot2 = ColorValue.cubeRoot(f6);
        float fCubeRoot3 = ColorValue.cubeRoot(f7);
        float[] fArr2 = lmsToOklab;
        return ColorValue.pack(fArr2[0] * fCubeRoot + fArr2[3] * fCubeRoot2 + fArr2[6] * fCubeRoot3, fArr2[1] * fCubeRoot + fArr2[4] * fCubeRoot2 + fArr2[7] * fCubeRoot3, fArr2[2] * fCubeRoot + fArr2[5] * fCubeRoot2 + fArr2[8] * fCubeRoot3, f4, colorSpace2);
    }

    public OklabColorSpace(String str, long j, int i) {
        super(str, j, i);
    }

    /**
     * Returns only the third row (entries 2, 5 and 8) of the inverse transform. NaN inputs pass
     * the clamps unchanged, because every comparison with NaN is false.
     */
    @Override // unnamed.ColorSpace2
    public final float toLuminance(float f, float f2, float f3) {
        // Clamp L to [0, 1] and a, b to [-0.5, 0.5].
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f > 1.0f) {
            f = 1.0f;
        }
        if (f2 < -0.5f) {
            f2 = -0.5f;
        }
        float f4 = 0.5f;
        if (f2 > 0.5f) {
            f2 = 0.5f;
        }
        if (f3 < -0.5f) {
            f3 = -0.5f;
        }
        if (!(f3 > 0.5f)) {
            f4 = f3;
        }
        // Cubing each channel undoes the cube root taken in toRgb.
        float[] fArr = inverseLmsToOklab;
        float f5 = fArr[0] * f + fArr[3] * f2 + fArr[6] * f4;
        float f6 = fArr[1] * f + fArr[4] * f2 + fArr[7] * f4;
        float f7 = fArr[2] * f + fArr[5] * f2 + fArr[8] * f4;
        float[] fArr2 = inverseXyzToLms;
        return fArr2[2] * (f5 * f5 * f5) + fArr2[5] * (f6 * f6 * f6) + fArr2[8] * (f7 * f7 * f7);
    }

    /**
     * Same inverse path as toLuminance, but only the first two output rows are computed and
     * packed.
     */
    @Override // unnamed.ColorSpace2
    public final long convertToXyz(float f, float f2, float f3) {
        // Clamp L to [0, 1] and a, b to [-0.5, 0.5].
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f > 1.0f) {
            f = 1.0f;
        }
        if (f2 < -0.5f) {
            f2 = -0.5f;
        }
        float f4 = 0.5f;
        if (f2 > 0.5f) {
            f2 = 0.5f;
        }
        if (f3 < -0.5f) {
            f3 = -0.5f;
        }
        if (!(f3 > 0.5f)) {
            f4 = f3;
        }
        float[] fArr = inverseLmsToOklab;
        float f5 = fArr[0] * f + fArr[3] * f2 + fArr[6] * f4;
        float f6 = fArr[1] * f + fArr[4] * f2 + fArr[7] * f4;
        float f7 = fArr[2] * f + fArr[5] * f2 + fArr[8] * f4;
        float f8 = f5 * f5 * f5;
        float f9 = f6 * f6 * f6;
        float f10 = f7 * f7 * f7;
        float[] fArr2 = inverseXyzToLms;
        float x = fArr2[0] * f8 + fArr2[3] * f9 + fArr2[6] * f10;
        float y = fArr2[1] * f8 + fArr2[4] * f9 + fArr2[7] * f10;
        // Packs x into the high and y into the low 32 bits.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
    }
}
