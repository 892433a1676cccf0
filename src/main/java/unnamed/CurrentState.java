package unnamed;

import android.view.MotionEvent;
import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The invocation handler of a Window.Callback proxy: every call goes to the original callback;
 * touches are shown to the watcher first.
 */
public final class CurrentState implements InvocationHandler {
    public final int kind;
    public final WindowCallbackHandler watcher;
    public final Window.Callback original;

    public CurrentState(int kind, WindowCallbackHandler watcher, Window.Callback original) {
        this.kind = kind;
        this.watcher = watcher;
        this.original = original;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "xai window callback(" + original + ")";
            }
        }
        if ("dispatchTouchEvent".equals(method.getName()) && args != null && args.length == 1 && args[0] instanceof MotionEvent) {
            try {
                watcher.onTouchEvent((MotionEvent) args[0]);
            } catch (Throwable error) {
                Analytics.report(5, "settings_entry", "touch_watch", "watch_failed", error);
            }
        }
        try {
            return method.invoke(original, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
