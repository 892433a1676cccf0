package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Proxy;

/**
 * The post gesture hooks, mode by hook: 0 and 1 follow the current account (its id is the
 * gesture session; switching accounts drops every pending press), 4 binds a post row while it is
 * composed (tracker, pointer input on its modifier, its own click), 6 remembers the row click met
 * while binding, 7 registers every clickable inside the row as an element gestures must avoid.
 * 2, 3 and 5 only observe and leave the host call unchanged.
 */
public final class GestureHooker implements XposedInterface.Hooker {
    public final PostGestureController controller;
    public final int mode;

    public GestureHooker(PostGestureController controller, int mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        PostGestureController controller = this.controller;
        switch (mode) {
            case 0: {
                Object user = chain.proceed();
                try {
                    controller.runtimeStatus = controller.hookTargets.getUserId(user);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    controller.reportUnavailable("current_account");
                }
                return user;
            }
            case 1: {
                Object result = chain.proceed();
                try {
                    controller.runtimeStatus = controller.hookTargets.getUserId(chain.getArg(0));
                } catch (ReflectiveOperationException | RuntimeException e) {
                    controller.runtimeStatus = "";
                }
                controller.flushBindings();
                return result;
            }
            case 4:
                return bindRow(chain);
            case 6: {
                PostBinding binding = (PostBinding) controller.activeState.get();
                if (binding != null && binding.nativeClick == null) {
                    binding.nativeClick = chain.getArg(5);
                }
                return chain.proceed();
            }
            case 7: {
                Object modifier = chain.proceed();
                PostBinding binding = (PostBinding) controller.activeState.get();
                if (binding == null || modifier == null) return modifier;
                return controller.attachInteractiveBounds(binding, modifier);
            }
            default:
                return chain.proceed();
        }
    }

    /**
     * The downloadable media, link, author and text of a post model (the status a row's post holds
     * in its media field); nothing when it is no status or can't be read.
     */
    public final CollectedItems collectItems(Object status) {
        try {
            return VideoTabHooks.collectItems(controller.classLoader, status);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return new CollectedItems();
        }
    }

    /**
     * The row's click as X calls it: while the tracker awaits a second tap (the first tap's
     * release set it), the click is kept as the tracker's pending token and runs only once the
     * double-tap timeout has passed; otherwise it runs at once.
     */
    public final Object deferClick(TouchGestureTracker tracker, Object click) {
        Class<?> type = controller.hookTargets.lambdaInvoke.getDeclaringClass();
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return controller.hostCallback.invoke(proxy, method, args);
            if (!tracker.cancelled) return controller.hookTargets.invokeLambda(click);
            if (tracker.doubleTapTask != null) controller.mainHandler.removeCallbacks(tracker.doubleTapTask);
            tracker.pendingToken = click;
            tracker.doubleTapTask = new GestureCheckTask(tracker, 1);
            controller.mainHandler.postAtTime(tracker.doubleTapTask, tracker.timeouts.nextDeadline());
            return controller.hookTargets.unitValue;
        });
    }

    /**
     * Composes a post row with gestures attached: the binding is current on this thread for the
     * duration, so the row's clickables register with it. A row without a usable id or with
     * gestures off is left to the host.
     */
    public final Object bindRow(XposedInterface.Chain chain) throws Throwable {
        Object summary;
        try {
            // Read from the controller's host state, so X recomposes the row when a setting
            // changes (also while gestures are off, so switching them on reaches the row).
            summary = controller.hookTargets.stateGetValue.invoke(controller.host);
        } catch (ReflectiveOperationException | RuntimeException e) {
            controller.reportUnavailable("post_binding");
            return chain.proceed();
        }
        GestureConfig config = controller.config;
        Object post = chain.getArg(0);
        Object modifier = chain.getArg(4);
        if (config == null || (!config.longPressEnabled && !config.doubleTapEnabled) || post == null || modifier == null) {
            return chain.proceed();
        }
        PostBinding binding;
        Object[] args;
        try {
            ComposeReflectionCache targets = controller.hookTargets;
            String postId = targets.getPostId(post);
            if (postId.isEmpty()) return chain.proceed();
            String pageKey = postId + ":" + summary;
            TouchGestureTracker tracker;
            synchronized (controller.activeBindings) {
                tracker = (TouchGestureTracker) controller.activeBindings.get(post);
                if (tracker == null || !tracker.pageKey.equals(pageKey)) {
                    GestureSpec spec = new GestureSpec(false, false, false, controller.runtimeStatus, collectItems(targets.postMediaField.get(post)));
                    tracker = new TouchGestureTracker(controller, post, spec, pageKey);
                    controller.activeBindings.put(post, tracker);
                }
            }
            binding = new PostBinding(tracker);
            binding.nativeClick = chain.getArg(3);
            args = chain.getArgs().toArray();
            args[4] = controller.menuBinder.createPointerInput(modifier, pageKey, tracker);
            if (args[3] != null) args[3] = deferClick(tracker, args[3]);
        } catch (ReflectiveOperationException | RuntimeException e) {
            controller.reportUnavailable("post_binding");
            return chain.proceed();
        }
        Object previous = controller.activeState.get();
        controller.activeState.set(binding);
        try {
            return chain.proceed(args);
        } finally {
            if (previous == null) controller.activeState.remove();
            else controller.activeState.set(previous);
        }
    }
}
