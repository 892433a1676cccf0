package unnamed;

/**
 * A colour packed into a long, as Compose packs it: an sRGB colour keeps its ARGB bytes in the high
 * 32 bits and colour-space id 0 in the low 6 bits; any other space keeps red, green and blue as half
 * floats, alpha in 10 bits and the space id in the low 6 bits. The static functions work on packed
 * values; an instance boxes one value.
 */
public final class ColorValue {
    public static final long Black = fromArgb(0xFF000000);
    public static final long White = fromArgb(0xFFFFFFFF);
    public static final long TRANSPARENT = 0L;
    /** The "no colour given" marker. */
    public static final long UNSPECIFIED = 16L;
    public static final long Unspecified = UNSPECIFIED;
    public static final long DEFAULT = UNSPECIFIED;
    public static final long backgroundDefault = UNSPECIFIED;
    public static final long foregroundDefault = Black;
    /** Stability and hash markers read by generated equals/hashCode code. */
    public static final int stable = 0;
    public static final int marker = 0;
    public static final int HASH_SEED = 0;
    public static final int defaultHash = 0;
    public static final int defaultId = 0;

    public final long value;
    public final long packedValue;

    public ColorValue(long value) {
        this.value = value;
        this.packedValue = value;
    }

    /** Packs an ARGB int as an sRGB colour. */
    public static long fromArgb(int argb) {
        return ((long) argb) << 32;
    }

    /** Packs an ARGB value held in the low 32 bits of a long. */
    public static long fromArgb(long argb) {
        return argb << 32;
    }

    /** Same as fromArgb(long): an 0xAARRGGBB value as a colour. */
    public static long shiftHighBits(long argb) {
        return fromArgb(argb);
    }

    /** Same as fromArgb(int). */
    public static long toColorLongHigh(int argb) {
        return fromArgb(argb);
    }

    /** Packs sRGB components in [0, 1]. */
    public static long fromComponents(float red, float green, float blue, float alpha) {
        int argb = (toByte(alpha) << 24) | (toByte(red) << 16) | (toByte(green) << 8) | toByte(blue);
        return fromArgb(argb);
    }

    private static int toByte(float component) {
        return (int) (Math.max(0f, Math.min(1f, component)) * 255.0f + 0.5f);
    }

    public static int colorSpaceId(long color) {
        return (int) (color & 0x3FL);
    }

    public static float red(long color) {
        if (colorSpaceId(color) == 0) {
            return ((color >>> 48) & 0xFF) / 255.0f;
        }
        return halfToFloat((short) ((color >>> 48) & 0xFFFF));
    }

    public static float green(long color) {
        if (colorSpaceId(color) == 0) {
            return ((color >>> 40) & 0xFF) / 255.0f;
        }
        return halfToFloat((short) ((color >>> 32) & 0xFFFF));
    }

    public static float blue(long color) {
        if (colorSpaceId(color) == 0) {
            return ((color >>> 32) & 0xFF) / 255.0f;
        }
        return halfToFloat((short) ((color >>> 16) & 0xFFFF));
    }

    public static float alpha(long color) {
        if (colorSpaceId(color) == 0) {
            return ((color >>> 56) & 0xFF) / 255.0f;
        }
        return ((color >>> 6) & 0x3FF) / 1023.0f;
    }

    public static float getAlpha(long color) {
        return alpha(color);
    }

    /** The colour with its alpha replaced. */
    public static long copyWithAlpha(long color, float alpha) {
        if (colorSpaceId(color) == 0) {
            return (color & 0x00FFFFFFFFFFFFFFL) | ((long) toByte(alpha) << 56);
        }
        long a = (long) (Math.max(0f, Math.min(1f, alpha)) * 1023.0f + 0.5f);
        return (color & ~(0x3FFL << 6)) | (a << 6);
    }

    public static long withAlpha(long color, float alpha) {
        return copyWithAlpha(color, alpha);
    }

    /** The colour as an ARGB int (sRGB colours only keep their bytes; others are rounded). */
    public static int toArgb(long color) {
        if (colorSpaceId(color) == 0) {
            return (int) (color >>> 32);
        }
        return (toByte(alpha(color)) << 24) | (toByte(red(color)) << 16) | (toByte(green(color)) << 8) | toByte(blue(color));
    }

    /** The colour converted to another colour space (through XYZ). */
    public static long convert(long color, ColorSpace2 target) {
        ColorSpace2 source = ColorSpaces.byId(colorSpaceId(color));
        if (source == target || source == null) {
            return color;
        }
        return new ColorTransform(source, target, 0).transform(color);
    }

    /** Packs components of a colour in a colour space: sRGB as bytes, any other space as half floats. */
    /** The real cube root of x (negative for negative x). */
    public static float cubeRoot(float x) {
        return (float) Math.cbrt(x);
    }

    public static long pack(float v0, float v1, float v2, float alpha, ColorSpace2 space) {
        if (space == null || space.isSrgb()) {
            return fromComponents(v0, v1, v2, alpha);
        }
        long a = (long) (Math.max(0f, Math.min(1f, alpha)) * 1023.0f + 0.5f);
        return ((long) (floatToHalf(v0) & 0xFFFF) << 48) | ((long) (floatToHalf(v1) & 0xFFFF) << 32)
                | ((long) (floatToHalf(v2) & 0xFFFF) << 16) | (a << 6) | (space.id & 0x3FL);
    }

    private static short floatToHalf(float value) {
        int bits = Float.floatToRawIntBits(value);
        int sign = (bits >>> 16) & 0x8000;
        int exponent = ((bits >>> 23) & 0xFF) - 127 + 15;
        int mantissa = bits & 0x7FFFFF;
        if (((bits >>> 23) & 0xFF) == 0xFF) {
            return (short) (sign | 0x7C00 | (mantissa != 0 ? 0x200 : 0));
        }
        if (exponent >= 0x1F) {
            return (short) (sign | 0x7C00);
        }
        if (exponent <= 0) {
            if (exponent < -10) {
                return (short) sign;
            }
            mantissa = (mantissa | 0x800000) >> (1 - exponent);
            return (short) (sign | ((mantissa + 0x1000) >> 13));
        }
        return (short) (sign | (exponent << 10) | ((mantissa + 0x1000) >> 13));
    }

    public static boolean areEqual(long a, long b) {
        return a == b;
    }

    public static boolean colorEquals(long a, long b) {
        return a == b;
    }

    public static boolean isEqual(long a, long b) {
        return a == b;
    }

    public static boolean valuesEqual(long a, long b) {
        return a == b;
    }

    public static boolean isSame(long a, long b) {
        return a == b;
    }

    public static boolean isSameColor(long a, long b) {
        return a == b;
    }

    public static boolean equal(long a, long b) {
        return a == b;
    }

    public static boolean sameColor(long a, long b) {
        return a == b;
    }

    /** "Color(r, g, b, a, space)" as Compose prints colours. */
    public static String describe(long color) {
        return "Color(" + red(color) + ", " + green(color) + ", " + blue(color) + ", " + alpha(color) + ", "
                + (colorSpaceId(color) == 0 ? "sRGB IEC61966-2.1" : color == UNSPECIFIED ? "None" : "ColorSpace#" + colorSpaceId(color)) + ")";
    }

    public static String format(long color) {
        return describe(color);
    }

    public static String toStringColor(long color) {
        return describe(color);
    }

    public static String colorToString(long color) {
        return describe(color);
    }

    private static float halfToFloat(short half) {
        int bits = half & 0xFFFF;
        int sign = bits & 0x8000;
        int exponent = (bits >>> 10) & 0x1F;
        int mantissa = bits & 0x3FF;
        int out;
        if (exponent == 0) {
            if (mantissa != 0) {
                float value = mantissa / 1024.0f / 16384.0f;
                return sign != 0 ? -value : value;
            }
            out = sign << 16;
        } else if (exponent == 0x1F) {
            out = (sign << 16) | 0x7F800000 | (mantissa << 13);
        } else {
            out = (sign << 16) | ((exponent - 15 + 127) << 23) | (mantissa << 13);
        }
        return Float.intBitsToFloat(out);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorValue && ((ColorValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return describe(value);
    }
}
