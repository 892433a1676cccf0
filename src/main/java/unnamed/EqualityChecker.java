package unnamed;

/**
 * Single abstract method taking two objects and returning a boolean, so a lambda can implement it.
 */
public interface EqualityChecker {
    boolean c(Object o, Object o2);

    /** Same as c, under the name some callers use. */
    default boolean matches(Object o, Object o2) {
        return c(o, o2);
    }
}
