/*
 * Holds DEFAULT_MODE, which the static initializer sets to 0.
 */
package unnamed;

public abstract class FlagConstants {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        Float.floatToRawIntBits(Float.NaN);
        Float.floatToRawIntBits(Float.NaN);
    }
}
