package unnamed;

/** Radix validation for number parsing and formatting. */
public final class RadixChecks {
    private RadixChecks() {
    }

    /** Returns radix when it is within 2..36, else throws IllegalArgumentException. */
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }
}
