/*
 * Static helpers that throw IllegalArgumentException or IllegalStateException with the given
 * message; failState's Void return type lets a call stand in an expression.
 */
package unnamed;

public abstract class ArgumentChecker {
    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static final Void failState(String str) {
        throw new IllegalStateException(str);
    }
}
