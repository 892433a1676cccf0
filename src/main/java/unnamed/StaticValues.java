package unnamed;

/**
 * The verification error kinds a throw-verification-error instruction can carry, 1 to 9; marker
 * is the highest valid kind.
 */
public final class StaticValues {
    public static final int GENERIC = 1;
    public static final int NO_SUCH_CLASS = 2;
    public static final int NO_SUCH_FIELD = 3;
    public static final int NO_SUCH_METHOD = 4;
    public static final int ILLEGAL_CLASS_ACCESS = 5;
    public static final int ILLEGAL_FIELD_ACCESS = 6;
    public static final int ILLEGAL_METHOD_ACCESS = 7;
    public static final int CLASS_CHANGE_ERROR = 8;
    public static final int INSTANTIATION_ERROR = 9;
    public static final int marker = INSTANTIATION_ERROR;

    private StaticValues() {
    }
}
