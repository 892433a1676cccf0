package unnamed;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Executable;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

// 单 Hook 方法注册工厂。
public abstract class XposedHookUtils {
    // 已注册的 Hook 数量。
    public static final AtomicInteger registrationCount = new AtomicInteger();

    // 请求对目标方法的调用方去优化，并把结果写入 results。
    public static void recordDeoptimization(
            XposedModule module,
            Executable target,
            String id,
            Map results
    ) {
        // Deoptimization runs inside try so that any failure becomes an entry in results and a log
        // line instead of aborting the caller. Either way exactly one "deopt.<id>" entry is
        // written.
        try {
            boolean deoptimized = module.deoptimize(target);
            results.put(
                    "deopt.".concat(id),
                    deoptimized
                            ? "调用方去优化成功"
                            : "去优化未确认；需核查内联影响"
            );
            // A false return is not an error: the outcome is logged as UNCONFIRMED, because
            // inlined callers may still bypass the hook.
            if (!deoptimized) {
                Analytics.logStatus(
                        id,
                        "deoptimization",
                        "UNCONFIRMED",
                        "deoptimization_not_confirmed; verify_runtime_invocation"
                );
            }
        } catch (Throwable error) {
            // Only the exception's simple class name goes into results. The full throwable goes to
            // ErrorLogger.
            results.put(
                    "deopt.".concat(id),
                    "去优化失败："
                            + error.getClass().getSimpleName()
            );
            Analytics.logFailure(
                    5,
                    id,
                    "deoptimization",
                    "caller_deoptimization_unavailable",
                    error
            );
        }
    }

    // 单 Hook 注册总入口。
    public static XposedInterface.HookHandle registerHook(
            XposedModule module,
            Executable target,
            String id,
            int priority,
            XposedInterface.Hooker callback
    ) {
        // The callback is never installed directly. Each registration wraps it in a MultiHook with
        // its own LedgerStore, in PROTECTIVE exception mode.
        XposedInterface.HookHandle handle = module.hook(target)
                .setId(id)
                .setPriority(priority)
                .setExceptionMode(
                        XposedInterface.ExceptionMode.PROTECTIVE
                )
                .intercept(
                        new MultiHook(
                                new java.util.concurrent.atomic.AtomicLong(
                                        0L
                                ),
                                id,
                                callback,
                                2
                        )
                );
        // A null handle throws here, before the counter moves, so registrationCount counts only
        // non-null handles.
        Objects.requireNonNull(
                handle,
                "Hook handle"
        );
        registrationCount.incrementAndGet();
        try {
            // 注册事实和执行事实严格分离。
            Analytics.logEvent(
                    2,
                    "registration",
                    id,
                    "hook_registered",
                    "REGISTERED",
                    "registration_is_not_invocation_or_feature_result"
            );
        } catch (Throwable ignored) {
            // 诊断失败不改变注册结果。
        }
        return handle;
    }
}
