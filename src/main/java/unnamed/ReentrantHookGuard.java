/*
 * Wraps a hooked call so that a per-thread ThreadLocal records whether the current thread is
 * already inside it. Mode 0 keeps a nesting count and any other mode keeps a Boolean flag. The
 * ThreadLocal's get() must yield a non-null initial value, since the result is unboxed directly.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

public final class ReentrantHookGuard implements XposedInterface.Hooker {
    public final int mode;
    public final ThreadLocal depth;

    public ReentrantHookGuard(ThreadLocal threadLocal, int i) {
        this.mode = i;
        this.depth = threadLocal;
    }

    @Override // io.github.libxposed.api.XposedInterface.Hooker
    public final Object intercept(XposedInterface.Chain chain) {
        int i = this.mode;
        ThreadLocal threadLocal = this.depth;
        switch (i) {
            case 0:
                int intValue = ((Integer) threadLocal.get()).intValue();
                int i2 = intValue + 1;
                threadLocal.set(i2);
                try {
                    return chain.proceed();
                } finally {
                    // Only the outermost call, which saw 0, removes the entry; nested calls
                    // restore their previous count, e.g. one that saw 2 sets 3 and then restores
                    // 2.
                    if (intValue == 0) {
                        threadLocal.remove();
                    } else {
                        threadLocal.set(i2 - 1);
                    }
                }
            default:
                boolean booleanValue = ((Boolean) threadLocal.get()).booleanValue();
                Boolean bool = Boolean.TRUE;
                threadLocal.set(bool);
                try {
                    Object proceed = chain.proceed();
                    if (booleanValue) {
                        threadLocal.set(bool);
                    } else {
                        threadLocal.remove();
                    }
                    return proceed;
                } catch (Throwable th) {
                    // Restores the flag on failure as well before rethrowing, matching the success
                    // path, so a failed call leaves the thread's state as it found it.
                    if (booleanValue) {
                        threadLocal.set(bool);
                    } else {
                        threadLocal.remove();
                    }
                    throw th;
                }
        }
    }
}
