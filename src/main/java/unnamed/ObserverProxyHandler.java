package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Handler of the continuation proxy the gesture observer passes to X's awaitPointerEvent:
 * getContext gives the observer's coroutine context, resumeWith feeds the awaited event back into
 * the observer's loop, and a loop that ends completes the observer.
 */
public final class ObserverProxyHandler implements InvocationHandler {
    public final int kind;
    public final ThirdPartyGestureDispatcher observer;

    public ObserverProxyHandler(int kind, ThirdPartyGestureDispatcher observer) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "getContext":
                return observer.signatureMode;
            case "resumeWith": {
                Object result;
                try {
                    result = observer.observe(args[0]);
                } catch (Throwable error) {
                    observer.dispatch(error);
                    return null;
                }
                if (result != ((ReflectionBridge) observer.hooks).coroutineSuspended) {
                    observer.dispatch(result);
                }
                return null;
            }
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "XAi pointer observer continuation";
            default:
                throw new UnsupportedOperationException("Unexpected continuation method");
        }
    }
}
