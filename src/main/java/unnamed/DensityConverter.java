/*
 * Converts between dp, pixel and sp values using the implementer's density and font scale. Size
 * variants pack two floats into one long, width in the high 32 bits and height in the low 32. A
 * fixed sentinel long is passed through unchanged. Above a font scale of 1.03, sp conversion uses
 * a nonlinear curve from FontScaleTable when one exists.
 */
package unnamed;

public interface DensityConverter {
    public float getDensity();

    public float getFontScale();

    /**
     * Each half is converted separately and its raw float bits are repacked. For example, 10 by 5
     * dp at density 2 yields the bits of 20f in the high half and 10f in the low half.
     */
    default public long dpToPxSize(long l) {
        if (l != 9205357640488583168L) {
            float width = this.dpToPx(DpPairs.width(l));
            float height = this.dpToPx(DpPairs.height(l));
            return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
        }
        return 9205357640488583168L;
    }

    /** dp to whole pixels, rounded (dpToRoundedPx under the name some callers use). */
    default int toPx(float dp) {
        return dpToRoundedPx(dp);
    }

    /**
     * An infinite result is clamped to Integer.MAX_VALUE, and other values round to the nearest
     * int, e.g. 1.5 dp at density 3 gives 4.5, which rounds to 5.
     */
    default public int dpToRoundedPx(float f) {
        float px = this.dpToPx(f);
        if (Float.isInfinite(px)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(px);
    }

    default public float dpToPx(float f) {
        return this.getDensity() * f;
    }

    default public float intPxToDp(int n) {
        return n / this.getDensity();
    }

    default public float pxToDp(float f) {
        return f / this.getDensity();
    }

    default public long pxToDpSize(long l) {
        if (l != 9205357640488583168L) {
            return FloatPacking.pack(this.pxToDp(Float.intBitsToFloat((int) (l >> 32))), this.pxToDp(Float.intBitsToFloat((int) (l & 0xFFFFFFFFL))));
        }
        return 9205357640488583168L;
    }

    /**
     * Divides the input by density and then converts that value through pxToSp.
     */
    default public long dpToSp(float f) {
        return this.pxToSp(this.pxToDp(f));
    }

    /**
     * Requires an sp-typed packed value and multiplies its spToPx result by density.
     */
    default public float spToDp(long l) {
        if (!UnitTypes.isSameType(PackedFields.unitType(l), 4294967296L)) {
            ErrorHelpers.throwIllegalArgument("Only Sp can convert to Px");
        }
        return this.dpToPx(this.spToPx(l));
    }

    /**
     * Below 1.03 the value is divided by font scale, e.g. 32 at scale 2 would use the curve, but
     * 16 at scale 1 gives 16 sp. At or above 1.03, a found curve's inverse is applied instead.
     */
    default public long pxToSp(float f) {
        float[] keys = FontScaleTable.scaleKeys;
        if (this.getFontScale() >= 1.03f) {
            ScaleCurve scaleCurve = FontScaleTable.lookup(this.getFontScale());
            return ApiHelpers.packUnit(4294967296L, scaleCurve != null ? scaleCurve.inverse(f) : f / this.getFontScale());
        }
        return ApiHelpers.packUnit(4294967296L, f / this.getFontScale());
    }

    /**
     * Mirror of pxToSp: the value is multiplied by font scale, or mapped through the curve's
     * forward function when the scale is at least 1.03 and a curve exists.
     */
    default public float spToPx(long l) {
        if (!UnitTypes.isSameType(PackedFields.unitType(l), 4294967296L)) {
            ErrorHelpers.throwIllegalArgument("Only Sp can convert to Px");
        }
        float[] keys = FontScaleTable.scaleKeys;
        if (this.getFontScale() >= 1.03f) {
            ScaleCurve scaleCurve = FontScaleTable.lookup(this.getFontScale());
            if (scaleCurve == null) {
                float value = PackedFields.unitValue(l);
                return this.getFontScale() * value;
            }
            return scaleCurve.forward(PackedFields.unitValue(l));
        }
        float value = PackedFields.unitValue(l);
        return this.getFontScale() * value;
    }
}
