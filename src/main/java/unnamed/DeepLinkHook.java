package unnamed;

import android.app.Activity;
import android.content.Intent;

import io.github.libxposed.api.XposedInterface;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Marks deep-link opens of X's main activity: kind 2 (onCreate) reads the activity's intent, kind
 * 3 (onNewIntent) the new one; a deep link keeps automatic refresh allowed for the next 15 s.
 */
public final class DeepLinkHook implements XposedInterface.Hooker {
    public final AtomicLong pendingDeepLink;
    public final int kind;

    public DeepLinkHook(AtomicLong pendingDeepLink, int kind) {
        this.pendingDeepLink = pendingDeepLink;
        this.kind = kind;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        try {
            Intent intent = kind == 2
                    ? ((Activity) chain.getThisObject()).getIntent()
                    : (Intent) chain.getArg(0);
            TimelineHooks.markDeepLinkIntent(intent, pendingDeepLink);
        } catch (RuntimeException ignored) {
            // An unreadable intent is not a deep link.
        }
        return chain.proceed();
    }
}
