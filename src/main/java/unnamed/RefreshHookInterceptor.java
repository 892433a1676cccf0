/*
 * Xposed hooker that, when the "disable_refresh" setting is on, may skip the hooked call instead
 * of running it. It steps in only when the first argument is an instance of targetClass, the
 * shared guard is false on this thread and the shared deadline has passed on the uptime clock. It
 * then reads an object through stateField and accessorMethod, calls refreshMethod on it, and skips
 * the original only if TimelineHooks.hasContent accepts the result. Reflection or runtime failures
 * are passed to TimelineHooks.reportAdapterFailure with the shared failure flag, and the original
 * call then proceeds.
 */
package unnamed;

import android.os.SystemClock;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class RefreshHookInterceptor implements XposedInterface.Hooker {
    public final StorageHelper settings;
    public final Class<?> targetClass;
    public final ThreadLocal<Boolean> guard;
    public final AtomicLong deadline;
    public final Field stateField;
    public final Method refreshMethod;
    public final Method accessorMethod;
    public final StartupStatusMap errorLog;
    public final AtomicBoolean failureFlag;

    public RefreshHookInterceptor(StorageHelper settings, Class<?> targetClass, ThreadLocal<Boolean> guard, AtomicLong deadline,
        Field stateField, Method refreshMethod, Method accessorMethod, XposedModule module, StartupStatusMap errorLog, AtomicBoolean failureFlag) {
        this.settings = settings;
        this.targetClass = targetClass;
        this.guard = guard;
        this.deadline = deadline;
        this.stateField = stateField;
        this.refreshMethod = refreshMethod;
        this.accessorMethod = accessorMethod;
        this.errorLog = errorLog;
        this.failureFlag = failureFlag;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        boolean consumed = false;
        if (settings.getBoolean2("disable_refresh")) {
            Object observer = chain.getArg(0);
            // The deadline is inclusive: with a deadline of 5000, an uptime of 4999 leaves the
            // call alone and 5000 allows it.
            if (targetClass.isInstance(observer) && !guard.get() && deadline.get() <= SystemClock.uptimeMillis()) {
                try {
                    // stateField is read from the hooked instance, and refreshMethod is invoked
                    // with the accessor's result as its receiver and no arguments.
                    Object seconds = accessorMethod.invoke(stateField.get(chain.getThisObject()));
                    consumed = TimelineHooks.hasContent(refreshMethod.invoke(seconds));
                } catch (ReflectiveOperationException | RuntimeException failure) {
                    TimelineHooks.reportAdapterFailure(errorLog, failureFlag, "refresh", failure);
                }
            }
        }
        // A skipped call returns null to the hooked method's caller; in every other case the
        // original runs.
        return consumed ? null : chain.proceed();
    }
}
