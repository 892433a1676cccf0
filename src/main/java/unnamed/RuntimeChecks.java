package unnamed;

import java.util.Arrays;

/**
 * Runtime support for compiled code: null-safe equality (areEqual is {@link ObjectUtils}'s) and
 * stack-trace cleanup.
 */
public final class RuntimeChecks extends ObjectUtils {
    private RuntimeChecks() {
    }

    /**
     * Drops the frames above the last call from the named class, so the trace starts where the
     * caller of that class's helper is; returns the same throwable.
     */
    public static Throwable sanitizeStackTrace(Throwable throwable, String className) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (className.equals(stack[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stack, last + 1, stack.length));
        return throwable;
    }
}
