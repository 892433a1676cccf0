// Stand-in for the LSPosed framework itself (see XposedInterface): it loads a module into a
// package, keeps the hookers registered on java.lang.reflect members, and runs them around calls
// made through invoke(...).
package io.github.libxposed.api;

import android.content.pm.ApplicationInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The framework's part: module loading, hook registry and the hooker chain. */
public final class XposedFramework {
    public static final int API_VERSION = XposedInterface.API;
    private static final Map<Executable, List<Hook>> HOOKS = new ConcurrentHashMap<>();
    public static final List<String> LOG = new CopyOnWriteArrayList<>();

    private XposedFramework() {
    }

    /** Hands a package load to the module, as LSPosed does when a scoped package starts. */
    public static void loadPackage(XposedModule module, ApplicationInfo moduleInfo, String packageName,
                                   ApplicationInfo appInfo, ClassLoader classLoader) {
        module.attach(moduleInfo);
        module.onPackageLoaded(new XposedModule.PackageLoadedParam() {
            public String getPackageName() { return packageName; }
            public ApplicationInfo getApplicationInfo() { return appInfo; }
            public ClassLoader getClassLoader() { return classLoader; }
            public boolean isFirstPackage() { return true; }
        });
    }

    /** Calls a member as the hooked process would: through its hookers, then the member itself. */
    public static Object invoke(Executable member, Object thisObject, Object... args) throws Throwable {
        List<Hook> hooks = HOOKS.getOrDefault(member, Collections.emptyList());
        if (member instanceof Constructor && !hooks.isEmpty()) {
            // As LSPosed does, a constructor's hookers see the object being built: it is allocated
            // first, and the constructor's result is moved into it.
            Object built = allocate(((Constructor<?>) member).getDeclaringClass());
            new CallChain(member, built, args, hooks, 0).run();
            return built;
        }
        return new CallChain(member, thisObject, args, hooks, 0).run();
    }

    /** An instance of type whose constructor has not run yet. */
    private static Object allocate(Class<?> type) throws ReflectiveOperationException {
        java.lang.reflect.Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object instance = unsafe.get(null);
        return instance.getClass().getMethod("allocateInstance", Class.class).invoke(instance, type);
    }

    /** Copies every instance field of the built object into the allocated one. */
    private static void moveInto(Object target, Object built) throws IllegalAccessException {
        for (Class<?> type = built.getClass(); type != null; type = type.getSuperclass()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                field.set(target, field.get(built));
            }
        }
    }

    /** The hookers registered on a member, highest priority first. */
    public static int hookCount(Executable member) {
        return HOOKS.getOrDefault(member, Collections.emptyList()).size();
    }

    /** Removes every hook: a fresh process. */
    public static void reset() {
        HOOKS.clear();
        LOG.clear();
    }

    static void log(String message, Throwable error) {
        LOG.add(error == null ? message : message + ": " + error);
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }

    static final class Hook implements XposedInterface.HookHandle {
        final Executable member;
        final String id;
        final int priority;
        final XposedInterface.ExceptionMode mode;
        final XposedInterface.Hooker hooker;

        Hook(Executable member, String id, int priority, XposedInterface.ExceptionMode mode, XposedInterface.Hooker hooker) {
            this.member = member;
            this.id = id;
            this.priority = priority;
            this.mode = mode;
            this.hooker = hooker;
        }

        public Executable getExecutable() {
            return member;
        }

        public void unhook() {
            List<Hook> list = HOOKS.get(member);
            if (list != null) {
                list.remove(this);
            }
        }
    }

    static final class Builder implements XposedInterface.HookBuilder {
        private final XposedModule module;
        private final Executable member;
        private String id;
        private int priority = 50;
        private XposedInterface.ExceptionMode mode = XposedInterface.ExceptionMode.DEFAULT;

        Builder(XposedModule module, Executable member) {
            this.module = module;
            this.member = member;
        }

        public XposedInterface.HookBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public XposedInterface.HookBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public XposedInterface.HookBuilder setExceptionMode(XposedInterface.ExceptionMode mode) {
            this.mode = mode;
            return this;
        }

        public XposedInterface.HookHandle intercept(XposedInterface.Hooker hooker) {
            if (member == null || hooker == null) {
                throw new IllegalArgumentException("hook needs a member and a hooker");
            }
            Hook hook = new Hook(member, id, priority, mode, hooker);
            List<Hook> list = HOOKS.computeIfAbsent(member, k -> new CopyOnWriteArrayList<>());
            synchronized (list) {
                int at = 0;
                while (at < list.size() && list.get(at).priority >= priority) {
                    at++;
                }
                list.add(at, hook);
            }
            return hook;
        }
    }

    /** One call: hook index {@code at} runs next; past the last hook the member itself runs. */
    static final class CallChain implements XposedInterface.Chain {
        private final Executable member;
        private final Object thisObject;
        private final Object[] args;
        private final List<Hook> hooks;
        private final int at;
        private boolean proceeded;
        private Object proceededResult;
        private Throwable proceedFailure;

        CallChain(Executable member, Object thisObject, Object[] args, List<Hook> hooks, int at) {
            this.member = member;
            this.thisObject = thisObject;
            this.args = args == null ? new Object[0] : args;
            this.hooks = hooks;
            this.at = at;
        }

        Object run() throws Throwable {
            if (at >= hooks.size()) {
                return callOriginal(args);
            }
            Hook hook = hooks.get(at);
            try {
                return hook.hooker.intercept(this);
            } catch (Throwable error) {
                if (hook.mode == XposedInterface.ExceptionMode.PASSTHROUGH || error == proceedFailure) {
                    throw error;
                }
                log("hooker " + hook.id + " failed", error);
                return proceeded ? proceededResult : new CallChain(member, thisObject, args, hooks, at + 1).run();
            }
        }

        private Object callOriginal(Object[] callArgs) throws Throwable {
            try {
                if (member instanceof Method) {
                    Method method = (Method) member;
                    method.setAccessible(true);
                    return method.invoke(thisObject, callArgs);
                }
                Constructor<?> constructor = (Constructor<?>) member;
                constructor.setAccessible(true);
                Object built = constructor.newInstance(callArgs);
                if (thisObject == null) return built;
                moveInto(thisObject, built);
                return thisObject;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        public Executable getExecutable() {
            return member;
        }

        public Object getThisObject() {
            return thisObject;
        }

        public List<Object> getArgs() {
            return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(args)));
        }

        public Object getArg(int index) {
            return args[index];
        }

        public Object proceed() {
            return proceed(args);
        }

        public Object proceed(Object[] newArgs) {
            try {
                proceededResult = new CallChain(member, thisObject, newArgs, hooks, at + 1).run();
                proceeded = true;
                return proceededResult;
            } catch (Throwable error) {
                // The member's own exception passes through every hooker to the caller.
                proceedFailure = error;
                throw sneaky(error);
            }
        }
    }
}
