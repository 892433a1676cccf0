/*
 * Helpers for 4x4 float matrices stored column-major in raw 16-element arrays and used for 2D
 * transforms. The static methods work in place. Each of them, except setFrom, returns early when
 * the array is shorter than 16: it returns the input point unchanged, leaves the array alone, or
 * answers false. transformPoint and transformBounds read only the x, y and w rows and columns
 * (indices 0, 1, 3, 4, 5, 7, 12, 13, 15) and divide by w. multiply, translate and setIdentity
 * rewrite the array. The Mat4 wrapper adds content-based equality, hashing and a four-line print.
 */
package unnamed;

import java.util.Arrays;

public final class Mat4 {
    public final float[] values;

    public Mat4(float[] fArr) {
        this.values = fArr;
    }

    public static final float[] identity() {
        // Each call builds a fresh array, so callers may change it freely.
        return new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
    }

    /**
     * The point is packed as two float bit patterns, x in the high 32 bits and y in the low 32
     * bits, and the result is packed the same way.
     */
    public static final long transformPoint(long j, float[] fArr) {
        if (fArr.length < 16) {
            return j;
        }
        float f = fArr[0];
        float f2 = fArr[1];
        float f3 = fArr[3];
        float f4 = fArr[4];
        float f5 = fArr[5];
        float f6 = fArr[7];
        float f7 = fArr[12];
        float f8 = fArr[13];
        float f9 = fArr[15];
        float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L));
        // w = m3·x + m7·y + m15 is the perspective row. With the identity matrix, w is 1, so point
        // (3, 4) comes back as (3, 4).
        float f10 = 1.0f / ((f6 * intBitsToFloat2) + (f3 * intBitsToFloat) + f9);
        // a non-finite reciprocal is replaced by 0
        if ((Float.floatToRawIntBits(f10) & 0x7fffffff) >= 2139095040) {
            f10 = 0.0f;
        }
        // x' = (m0·x + m4·y + m12)/w goes back in the high half and y' = (m1·x + m5·y + m13)/w in
        // the low half. For example, after translate(5, 7) on the identity, (1, 2) becomes (6, 9).
        return (Float.floatToRawIntBits(f10 * ((f2 * intBitsToFloat) + (intBitsToFloat2 * f5) + f8)) & 4294967295L) | (((long) Float.floatToRawIntBits(f10 * ((f * intBitsToFloat) + (intBitsToFloat2 * f4) + f7))) << 32);
    }

    /**
     * Replaces the rectangle with the axis-aligned box around its four transformed corners; a, b
     * are read as the left/top corner and c, d as the right/bottom corner.
     */
    public static final void transformBounds(float[] fArr, Rect2 mutableRect) {
        if (fArr.length < 16) {
            return;
        }
        float f = fArr[0];
        float f2 = fArr[1];
        float f3 = fArr[3];
        float f4 = fArr[4];
        float f5 = fArr[5];
        float f6 = fArr[7];
        float f7 = fArr[12];
        float f8 = fArr[13];
        float f9 = fArr[15];
        float f10 = mutableRect.a;
        float f11 = mutableRect.b;
        float f12 = mutableRect.c;
        float f13 = mutableRect.d;
        // each of the four corners is projected; non-finite reciprocals are replaced by 0
        float f14 = f3 * f10;
        float f15 = f6 * f11;
        float f16 = 1.0f / (f14 + f15 + f9);
        float f17 = 0.0f;
        if ((Float.floatToRawIntBits(f16) & 0x7fffffff) >= 2139095040) {
            f16 = 0.0f;
        }
        float f18 = f * f10;
        float f19 = f4 * f11;
        float f20 = (f18 + f19 + f7) * f16;
        float f21 = f10 * f2;
        float f22 = f11 * f5;
        float f23 = (f21 + f22 + f8) * f16;
        float f24 = f6 * f13;
        float f25 = 1.0f / (f14 + f24 + f9);
        if ((Float.floatToRawIntBits(f25) & 0x7fffffff) >= 2139095040) {
            f25 = 0.0f;
        }
        float f26 = f4 * f13;
        float f27 = (f18 + f26 + f7) * f25;
        float f28 = f5 * f13;
        float f29 = (f21 + f28 + f8) * f25;
        float f30 = f3 * f12;
        float f31 = 1.0f / (f15 + f30 + f9);
        if ((Float.floatToRawIntBits(f31) & 0x7fffffff) >= 2139095040) {
            f31 = 0.0f;
        }
        float f32 = f * f12;
        float f33 = (f32 + f19 + f7) * f31;
        float f34 = f12 * f2;
        float f35 = (f22 + f34 + f8) * f31;
        float f36 = 1.0f / (f30 + f24 + f9);
        // The test is inverted here, but the effect matches the other corners: f17 stays 0 unless
        // the reciprocal is finite.
        if ((Float.floatToRawIntBits(f36) & 0x7fffffff) < 2139095040) {
            f17 = f36;
        }
        float f37 = (f32 + f26 + f7) * f17;
        float f38 = (f34 + f28 + f8) * f17;
        // Taking min and max over all four projected corners keeps the box valid under rotation or
        // mirroring, where the old corners may swap places.
        mutableRect.a = Math.min(f20, Math.min(f27, Math.min(f33, f37)));
        mutableRect.b = Math.min(f23, Math.min(f29, Math.min(f35, f38)));
        mutableRect.c = Math.max(f20, Math.max(f27, Math.max(f33, f37)));
        mutableRect.d = Math.max(f23, Math.max(f29, Math.max(f35, f38)));
    }

    public static final void setIdentity(float[] fArr) {
        if (fArr.length < 16) {
            return;
        }
        fArr[0] = 1.0f;
        fArr[1] = 0.0f;
        fArr[2] = 0.0f;
        fArr[3] = 0.0f;
        fArr[4] = 0.0f;
        fArr[5] = 1.0f;
        fArr[6] = 0.0f;
        fArr[7] = 0.0f;
        fArr[8] = 0.0f;
        fArr[9] = 0.0f;
        fArr[10] = 1.0f;
        fArr[11] = 0.0f;
        fArr[12] = 0.0f;
        fArr[13] = 0.0f;
        fArr[14] = 0.0f;
        fArr[15] = 1.0f;
    }

    /**
     * All 16 outputs are computed into locals before any write, so the update is correct even when
     * both arguments are the same array. Element-wise, result[4i+j] = Σk fArr[4i+k]·fArr2[4k+j].
     * Read column-major, that makes fArr become fArr2 × fArr: a point is mapped by the old fArr
     * first and by fArr2 after it.
     */
    public static final void multiply(float[] fArr, float[] fArr2) {
        if (fArr.length < 16 || fArr2.length < 16) {
            return;
        }
        float f = fArr[0];
        float f2 = fArr2[0];
        float f3 = fArr[1];
        float f4 = fArr2[4];
        float f5 = fArr[2];
        float f6 = fArr2[8];
        float f7 = fArr[3];
        float f8 = fArr2[12];
        float f9 = (f7 * f8) + ((f5 * f6) + ((f3 * f4) + (f * f2)));
        float f10 = fArr2[1];
        float f11 = fArr2[5];
        float f12 = fArr2[9];
        float f13 = fArr2[13];
        float f14 = (f7 * f13) + ((f5 * f12) + ((f3 * f11) + (f * f10)));
        float f15 = fArr2[2];
        float f16 = fArr2[6];
        float f17 = fArr2[10];
        float f18 = fArr2[14];
        float f19 = (f7 * f18) + ((f5 * f17) + ((f3 * f16) + (f * f15)));
        float f20 = fArr2[3];
        float f21 = fArr2[7];
        float f22 = fArr2[11];
        float f23 = fArr2[15];
        float f24 = (f7 * f23) + ((f5 * f22) + ((f3 * f21) + (f * f20)));
        float f25 = fArr[4];
        float f26 = fArr[5];
        float f27 = fArr[6];
        float f28 = fArr[7];
        float f29 = (f28 * f8) + ((f27 * f6) + ((f26 * f4) + (f25 * f2)));
        float f30 = (f28 * f13) + ((f27 * f12) + ((f26 * f11) + (f25 * f10)));
        float f31 = (f28 * f18) + ((f27 * f17) + ((f26 * f16) + (f25 * f15)));
        float f32 = (f28 * f23) + ((f27 * f22) + ((f26 * f21) + (f25 * f20)));
        float f33 = fArr[8];
        float f34 = fArr[9];
        float f35 = fArr[10];
        float f36 = fArr[11];
        float f37 = (f36 * f8) + ((f35 * f6) + ((f34 * f4) + (f33 * f2)));
        float f38 = (f36 * f13) + ((f35 * f12) + ((f34 * f11) + (f33 * f10)));
        float f39 = (f36 * f18) + ((f35 * f17) + ((f34 * f16) + (f33 * f15)));
        float f40 = (f36 * f23) + ((f35 * f22) + ((f34 * f21) + (f33 * f20)));
        float f41 = fArr[12];
        float f42 = fArr[13];
        float f43 = fArr[14];
        float f44 = fArr[15];
        float f45 = (f8 * f44) + ((f6 * f43) + ((f4 * f42) + (f2 * f41)));
        float f46 = (f13 * f44) + ((f12 * f43) + ((f11 * f42) + (f10 * f41)));
        float f47 = (f18 * f44) + ((f17 * f43) + ((f16 * f42) + (f15 * f41)));
        float f48 = (f23 * f44) + ((f22 * f43) + ((f21 * f42) + (f20 * f41)));
        fArr[0] = f9;
        fArr[1] = f14;
        fArr[2] = f19;
        fArr[3] = f24;
        fArr[4] = f29;
        fArr[5] = f30;
        fArr[6] = f31;
        fArr[7] = f32;
        fArr[8] = f37;
        fArr[9] = f38;
        fArr[10] = f39;
        fArr[11] = f40;
        fArr[12] = f45;
        fArr[13] = f46;
        fArr[14] = f47;
        fArr[15] = f48;
    }

    /**
     * Only the last column changes: it becomes M × (tx, ty, 0, 1), so the translation acts in the
     * matrix's local space before the existing transform. The 0·m8… terms are the zero z
     * component. For example, translate(5, 7) on the identity sets m12 = 5 and m13 = 7.
     */
    public static final void translate(float[] fArr, float f, float f2) {
        if (fArr.length < 16) {
            return;
        }
        float f3 = fArr[0];
        float f4 = fArr[1];
        float f5 = fArr[2];
        float f6 = fArr[3];
        float f7 = fArr[4];
        float f8 = fArr[5];
        float f9 = fArr[6];
        float f10 = fArr[7];
        float f11 = fArr[8];
        float f12 = fArr[9];
        float f13 = fArr[10];
        float f14 = fArr[11];
        float f15 = (f3 * f) + (f7 * f2) + (0.0f * f11) + fArr[12];
        float f16 = (f4 * f) + (f8 * f2) + (0.0f * f12) + fArr[13];
        float f17 = (f * f5) + (f9 * f2) + (0.0f * f13) + fArr[14];
        float f18 = (f * f6) + (f10 * f2) + (0.0f * f14) + fArr[15];
        fArr[12] = f15;
        fArr[13] = f16;
        fArr[14] = f17;
        fArr[15] = f18;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and the hash both follow the array contents, not the array identity.
        return (obj instanceof Mat4) && ArrayEquals.contentEquals(this.values, ((Mat4) obj).values);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.values);
    }

    @Override
    public final String toString() {
        float[] fArr = this.values;
        // Values print four to a line in index order, so in this column-major layout each printed
        // line is one column of the matrix.
        return TextUtil.trimMargin("\n            |" + fArr[0] + " " + fArr[1] + " " + fArr[2] + " " + fArr[3] + "|\n            |" + fArr[4] + " " + fArr[5] + " " + fArr[6] + " " + fArr[7] + "|\n            |" + fArr[8] + " " + fArr[9] + " " + fArr[10] + " " + fArr[11] + "|\n            |" + fArr[12] + " " + fArr[13] + " " + fArr[14] + " " + fArr[15] + "|\n        ");
    }

    /**
     * Sets an android.graphics.Matrix from a 4x4 matrix (column-major values): the 2D scale, skew,
     * translation and perspective entries.
     */
    public static final void setFrom(android.graphics.Matrix matrix, float[] values) {
        // android.graphics.Matrix.setValues takes a row-major 3x3, so the z row and z column are
        // dropped. There is no length check: an array shorter than 16 throws
        // ArrayIndexOutOfBoundsException.
        matrix.setValues(new float[]{
                values[0], values[4], values[12],
                values[1], values[5], values[13],
                values[3], values[7], values[15]});
    }

    /** True for the 4x4 identity matrix (shorter arrays are not one). */
    public static final boolean isIdentity(float[] values) {
        if (values.length < 16) {
            return false;
        }
        for (int i = 0; i < 16; i++) {
            // Indices with i % 5 == 0 (0, 5, 10, 15) are the diagonal and must be exactly 1; every
            // other entry must be exactly 0.
            if (values[i] != (i % 5 == 0 ? 1.0f : 0.0f)) {
                return false;
            }
        }
        return true;
    }
}
