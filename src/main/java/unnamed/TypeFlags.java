package unnamed;

/**
 * Dex access flag bits used when filtering members.
 */
public final class TypeFlags {
    /** ACC_SUPER on classes; the same bit is ACC_SYNCHRONIZED on methods. */
    public static final int ACC_SUPER = 0x20;

    private TypeFlags() {
    }
}
