/*
 * Packs a density and a font scale, both floats, into one long and formats such a long for
 * display. packDensity places the raw bits of density in the high word and those of fontScale in
 * the low word; describeDensity splits them apart again.
 */
package unnamed;

public abstract class InlineDensity {

    public static final long NAN_DENSITY = packDensity(Float.NaN, Float.NaN);

    public static final int DEFAULT_FLAGS = 0;

    // Packs density into the high 32 bits and font scale into the low 32 bits
    public static long packDensity(float density, float fontScale) {
        long densityBits = (long) Float.floatToRawIntBits(density);
        long fontScaleBits = (long) Float.floatToRawIntBits(fontScale);
        // The mask stops a negative font scale, whose sign bit extends to 64 bits, from
        // overwriting density. For example, packDensity(1f, 1f) gives 0x3F8000003F800000.
        return (densityBits << 32) | (fontScaleBits & 4294967295L);
    }

    public static String describeDensity(long packed) {
        // The int cast keeps only the low 32 bits after the shift, so sign extension from >> does
        // no harm.
        float density = Float.intBitsToFloat((int) (packed >> 32));
        float fontScale = Float.intBitsToFloat((int) (packed & 4294967295L));
        return "InlineDensity(density=" + density + ", fontScale=" + fontScale + ")";
    }
}
