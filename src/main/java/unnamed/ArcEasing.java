/*
 * Models motion between two points over the progress range from..to, either in a straight line or
 * along a quarter ellipse covered at constant speed. The constructor takes the straight case for
 * direction 3 or for an axis delta under 0.001. Otherwise it builds a table that maps a fraction
 * of arc length to a fraction of the quarter turn. setProgress stores an angle in sin and cos,
 * which currentX and currentY then read, so setProgress must run first.
 */
package unnamed;

import java.util.Arrays;

public final class ArcEasing {
    public final float endX;
    public final float endY;
    public final float from;
    public final float[] lookup;
    public final float scale;
    public final float scaledLength;
    public final float sign;
    public final float startX;
    public final float startY;
    public final float to;
    public final float totalLength;
    public float cos;
    public float sin;
    public final float dx;
    public final float dy;
    public final float offsetX;
    public final float offsetY;
    public final boolean linear;

    public ArcEasing(int direction, float f, float f2, float f3, float f4, float f5, float f6) {
        this.from = f;
        this.to = f2;
        this.startX = f3;
        this.startY = f4;
        this.endX = f5;
        this.endY = f6;
        float f8 = f5 - f3;
        float f9 = f6 - f4;
        // Whether the quarter arc runs the other way round.
        boolean flip = direction == 1 || (direction == 4 ? f9 > 0.0f : direction == 5 && f9 < 0.0f);
        this.sign = flip ? -1.0f : 1.0f;
        this.scale = 1.0f / (f2 - f);
        this.lookup = new float[101];
        boolean z = direction == 3;
        boolean z2 = z;
        if (z || Math.abs(f8) < 0.001f || Math.abs(f9) < 0.001f) {
            this.totalLength = (float) Math.hypot(f9, f8);
            this.scaledLength = this.totalLength * this.scale;
            // Straight case: the offsets become the displacement per unit of progress, and dx and
            // dy stay NaN.
            this.offsetX = this.scale * f8;
            this.dx = Float.NaN;
            this.offsetY = this.scale * f9;
            this.dy = Float.NaN;
            z2 = true;
        } else {
            this.dx = this.sign * f8;
            this.dy = (-this.sign) * f9;
            // Arc case: the offsets take the corner (startX, endY), or (endX, startY) when
            // flipped.
            this.offsetX = flip ? f5 : f3;
            this.offsetY = flip ? f4 : f6;
            float f10 = f4 - f6;
            float[] fArr = ConfigUtils.LOOKUP_TABLE;
            // Cumulative arc length at each degree of the quarter ellipse.
            float length = 0.0f;
            float prevX = 0.0f;
            float prevY = f10;
            // Angle i is i degrees; each step adds the chord between successive points
            // (sin·deltaX, cos·(startY − endY)) and writes into the shared static
            // ConfigUtils.LOOKUP_TABLE.
            for (int i = 1; i <= 90; i++) {
                float f11 = (float) (i * 90.0d / 90.0d * 0.017453292519943295d);
                float fSin3 = ((float) Math.sin(f11)) * f8;
                float fCos2 = ((float) Math.cos(f11)) * f10;
                length += (float) Math.hypot(fSin3 - prevX, fCos2 - prevY);
                fArr[i] = length;
                prevX = fSin3;
                prevY = fCos2;
            }
            this.totalLength = length;
            for (int i2 = 1; i2 < 91; i2++) {
                fArr[i2] = fArr[i2] / this.totalLength;
            }
            int length2 = this.lookup.length;
            // For length fraction t = i3/100, this finds the degree that reaches t, interpolating
            // between neighbouring degrees, and stores degrees/90. On a circle, length grows
            // evenly with angle, so lookup[50] comes out near 0.5.
            for (int i3 = 0; i3 < length2; i3++) {
                float f12 = i3 / 100.0f;
                int iBinarySearch = Arrays.binarySearch(fArr, 0, 91, f12);
                if (iBinarySearch >= 0) {
                    this.lookup[i3] = iBinarySearch / 90.0f;
                } else if (iBinarySearch == -1) {
                    this.lookup[i3] = 0.0f;
                } else {
                    // A miss returns −(insertion point) − 1, so i4 − 1 indexes the first entry
                    // above t and i5 the entry below it.
                    int i4 = -iBinarySearch;
                    int i5 = i4 - 2;
                    float f13 = fArr[i5];
                    float f14 = ((f12 - f13) / (fArr[i4 - 1] - f13)) + i5;
                    float[] fArr2 = this.lookup;
                    fArr2[i3] = f14 / 90.0f;
                }
            }
            this.scaledLength = this.totalLength * this.scale;
        }
        this.linear = z2;
    }

    /**
     * Returns the x part of the tangent (dx·cos, −dy·sin), rescaled to length scaledLength and
     * multiplied by sign.
     */
    public final float currentX() {
        float f = this.dx * this.cos;
        float fHypot = (float) Math.hypot(f, (-this.dy) * this.sin);
        float f2 = this.scaledLength / fHypot;
        return f * this.sign * f2;
    }

    public final float currentY() {
        float f = this.dx * this.cos;
        float f2 = (-this.dy) * this.sin;
        float fHypot = (float) Math.hypot(f, f2);
        float f3 = this.scaledLength / fHypot;
        return f2 * this.sign * f3;
    }

    public final void setProgress(float f) {
        // A negative sign measures progress back from to, so the arc runs in reverse.
        float f2 = (this.sign == -1.0f ? this.to - f : f - this.from) * this.scale;
        float fClamp = 0.0f;
        if (!(f2 <= 0.0f)) {
            fClamp = 1.0f;
            if (!(f2 >= 1.0f)) {
                // f2 below 1 keeps i at most 99, so i + 1 stays inside the 101 entries; f2 = 0.255
                // gives i = 25, about halfway between lookup[25] and lookup[26].
                float f3 = f2 * 100.0f;
                int i = (int) f3;
                float f4 = this.lookup[i];
                fClamp = (this.lookup[i + 1] - f4) * (f3 - i) + f4;
            }
        }
        double d = fClamp * 1.5707964f;
        this.sin = (float) Math.sin(d);
        this.cos = (float) Math.cos(d);
    }
}
