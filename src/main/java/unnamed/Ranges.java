package unnamed;

/**
 * Range helpers (Kotlin's kotlin.ranges): coercing a value into [min, max] under the names the
 * callers use, and the half-open int range until.
 */
public final class Ranges {
    private Ranges() {
    }

    /** value limited to [min, max]; throws when max is below min. */
    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        return value < min ? min : (value > max ? max : value);
    }

    public static float coerceIn(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        return value < min ? min : (value > max ? max : value);
    }

    public static double clamp(double value, double min, double max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max) {
        return coerceIn(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return coerceIn(value, min, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return coerceIn(value, min, max);
    }

    public static int clampInt(int value, int min, int max) {
        return coerceIn(value, min, max);
    }

    public static float coerceFloat(float value, float min, float max) {
        return coerceIn(value, min, max);
    }

    public static int coerceInt(int value, int min, int max) {
        return coerceIn(value, min, max);
    }

    /** The ints from from up to, but not including, to; empty when to is not above from. */
    public static IntRange until(int from, int to) {
        return to <= Integer.MIN_VALUE ? IntRange.EMPTY : new IntRange(from, to - 1);
    }

    /** The size of rect packed as width in the high and height in the low 32 bits (float bits). */
    public static long sizeOf(FocusRectResult rect) {
        float width = rect.right - rect.left;
        float height = rect.bottom - rect.top;
        return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
    }

    /**
     * The file behind uri mapped read-only into memory (the emoji font's loader reads its metadata
     * from it), or null when the file can't be opened.
     */
    public static java.nio.MappedByteBuffer m(android.content.Context context, android.net.Uri uri) {
        try (android.os.ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (java.io.FileInputStream in = new java.io.FileInputStream(pfd.getFileDescriptor())) {
                java.nio.channels.FileChannel channel = in.getChannel();
                return channel.map(java.nio.channels.FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
