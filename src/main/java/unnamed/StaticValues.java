package unnamed;

/**
 * The verification error kinds a throw-verification-error instruction can carry: 1 generic,
 * 2 no such class, 3 no such field, 4 no such method, 5 to 7 illegal class, field and method
 * access, 8 class change error, 9 instantiation error. marker is the highest valid kind.
 */
public final class StaticValues {
    public static final int marker = 9;

    private StaticValues() {
    }
}
