package unnamed;

import android.os.SystemClock;

import io.github.libxposed.api.XposedInterface;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Home navigation hook: with disable_refresh on, returning to the home tabs does not ask for a
 * refresh (the second boolean argument is cleared), except within the deep-link window.
 */
public final class HomeRefreshHook implements XposedInterface.Hooker {
    public final int kind;
    public final StorageHelper storage;
    public final AtomicLong pendingDeepLink;

    public HomeRefreshHook(int kind, StorageHelper storage, AtomicLong pendingDeepLink) {
        this.kind = kind;
        this.storage = storage;
        this.pendingDeepLink = pendingDeepLink;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        if (!storage.getBoolean2("disable_refresh")
                || pendingDeepLink.get() > SystemClock.uptimeMillis()
                || !Boolean.TRUE.equals(chain.getArg(1))) {
            return chain.proceed();
        }
        Object[] args = chain.getArgs().toArray();
        args[1] = Boolean.FALSE;
        return chain.proceed(args);
    }
}
