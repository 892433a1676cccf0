package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Hooks the host's translate-button callback (kind 0 the Grok translation, 1 the standard one):
 * while replace_translator is on, when the callback's captured value is the host's translation target and the argument is a
 * translation request, the request's post text goes to callbackMethod (the module's translation
 * UI) in place of the host's translation, and the host call is consumed. Every other call of the
 * merged callback runs unchanged.
 */
public final class TranslationRequestHook implements XposedInterface.Hooker {
    public final Class targetClass;
    public final StorageHelper ledger;
    /** The callback's captured value. */
    public final Field valueField;
    /** The callback's branch byte. */
    public final Field flagField;
    public final Class requestClass;
    public final ActivityTracker context;
    public final StartupStatusMap status;
    public final Method callbackMethod;
    /** The text of the request. */
    public final Field requestField;
    public final Object callbackTarget;
    public final int kind;

    public TranslationRequestHook(Class targetClass, StorageHelper ledger, Field valueField, Field flagField, Class requestClass, ActivityTracker context, StartupStatusMap status, Method callbackMethod, Field requestField, Object callbackTarget, int kind) {
        this.targetClass = targetClass;
        this.ledger = ledger;
        this.valueField = valueField;
        this.flagField = flagField;
        this.requestClass = requestClass;
        this.context = context;
        this.status = status;
        this.callbackMethod = callbackMethod;
        this.requestField = requestField;
        this.callbackTarget = callbackTarget;
        this.kind = kind;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        Object callback = chain.getThisObject();
        // With replace_translator off, the host's own translation runs.
        if (callback == null || chain.getArgs().isEmpty() || !ledger.getBoolean2("replace_translator")) {
            return chain.proceed();
        }
        Object captured;
        Object request = chain.getArg(0);
        String text;
        try {
            // The branch byte is read first, so a callback of another shape fails here and is
            // left to the host.
            flagField.getByte(callback);
            captured = valueField.get(callback);
            if (!targetClass.isInstance(captured) || !requestClass.isInstance(request)) {
                return chain.proceed();
            }
            Object value = requestField.get(request);
            text = value instanceof CharSequence ? value.toString() : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return chain.proceed();
        }
        if (text == null) {
            return chain.proceed();
        }
        callbackMethod.invoke(callbackTarget, context, ledger, status, text);
        // The host's Function1 returns kotlin.Unit: its one static instance, taken from the host's
        // own loader (the host renames the field).
        try {
            Class unit = Class.forName("kotlin.Unit", false, callback.getClass().getClassLoader());
            for (Field field : unit.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == unit) {
                    field.setAccessible(true);
                    return field.get(null);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
        return null;
    }
}
