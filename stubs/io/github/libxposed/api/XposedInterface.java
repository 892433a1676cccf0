// Stand-in for LSPosed's libxposed API, which no registry serves: only the types and members this
// module calls, written from its callers. XposedFramework does the framework's part.
package io.github.libxposed.api;

import android.content.pm.ApplicationInfo;

import java.lang.reflect.Executable;
import java.util.List;

/** What the framework offers a module: hooking, deoptimizing and facts about the module. */
public interface XposedInterface {
    /** How a hooker's own exceptions are treated. */
    enum ExceptionMode {
        /** As the framework's default: protective. */
        DEFAULT,
        /** A hooker's exception is logged and the call goes on as if the hooker were not there. */
        PROTECTIVE,
        /** A hooker's exception reaches the caller. */
        PASSTHROUGH
    }

    /** Code run around a hooked member; it decides whether and how the member proceeds. */
    interface Hooker {
        Object intercept(Chain chain) throws Throwable;
    }

    /** One call of a hooked member, as a hooker sees it. */
    interface Chain {
        Executable getExecutable();

        Object getThisObject();

        List<Object> getArgs();

        Object getArg(int index);

        /** Runs the rest of the chain and the member with the current arguments. */
        Object proceed();

        /** Runs the rest of the chain and the member with these arguments. */
        Object proceed(Object[] args);
    }

    /** A registered hooker, which can be removed again. */
    interface HookHandle {
        Executable getExecutable();

        void unhook();
    }

    /** Builds one hook on a member: {@code hook(m).setId(..).setPriority(..).intercept(h)}. */
    interface HookBuilder {
        HookBuilder setId(String id);

        HookBuilder setPriority(int priority);

        HookBuilder setExceptionMode(ExceptionMode mode);

        HookHandle intercept(Hooker hooker);
    }

    /** The API level this module is built against. */
    int API = 102;

    int getApiVersion();

    HookBuilder hook(Executable member);

    boolean deoptimize(Executable member);

    ApplicationInfo getModuleApplicationInfo();

    void log(String message, Throwable error);
}
