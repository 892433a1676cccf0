package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Handler of the proxies the gesture code hands to X's Compose, chosen by mode. 0: the layout
 * callback of an interactive element inside a post row (owner the PostGestureController, data its
 * GestureTarget), which records the element's node and window bounds. 2: the row's pointer input
 * handler (owner the ReflectionBridge, data the TouchGestureTracker), which enters the pointer
 * event scope; 3: the block run inside that scope (data {pointer scope, tracker}), which runs the
 * gesture observer. Object methods answer by proxy identity.
 */
public final class DispatchingInvocationHandler implements InvocationHandler {
    public final int mode;
    public final Object owner;
    public final Object data;

    public DispatchingInvocationHandler(int mode, Object owner, Object data) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return ReflectionBridge.proxyHandler(proxy, method, args, "XAi post gesture " + mode);
        }
        switch (mode) {
            case 0: {
                PostGestureController controller = (PostGestureController) owner;
                GestureTarget record = (GestureTarget) data;
                ComposeReflectionCache targets = controller.hookTargets;
                Object layout = args == null || args.length == 0 ? null : args[0];
                try {
                    if (layout != null) {
                        record.update(targets.spatialRectField.get(layout), targets.getLayoutBounds(layout));
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // Bounds that cannot be read leave the element unplaced, which rejects gestures.
                    record.bounds = null;
                }
                return targets.unitValue;
            }
            case 2: {
                ReflectionBridge bridge = (ReflectionBridge) owner;
                Object scope = args[0];
                Object continuation = args[1];
                Object block = Proxy.newProxyInstance(bridge.handlerType.getClassLoader(), new Class[]{bridge.handlerType},
                        new DispatchingInvocationHandler(3, bridge, new Object[]{scope, data}));
                try {
                    return bridge.modifierFactory.invoke(scope, block, continuation);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            default: {
                ReflectionBridge bridge = (ReflectionBridge) owner;
                Object[] state = (Object[]) data;
                TouchGestureTracker tracker = (TouchGestureTracker) state[1];
                try {
                    return new ThirdPartyGestureDispatcher(bridge, state[0], args[0], args[1], tracker).run();
                } catch (Throwable error) {
                    ReflectionBridge.cancelScope(tracker, error);
                    return bridge.unitInstance;
                }
            }
        }
    }
}
