/*
 * Class initialization sets RECOVERY_FLAG to 0 and computes class-name strings for
 * BaseContinuation and for this class. When getCanonicalName throws, the failure is wrapped and a
 * fixed Kotlin class name is used instead. It also builds a synthetic "_COROUTINE." stack frame
 * from a fresh exception's top frame.
 */
package unnamed;

public abstract class StackTraceRecoveryUtils {
    public static final int RECOVERY_FLAG;

    static {
        RECOVERY_FLAG = 0;
        Throwable th = new Exception();
        String simpleName = CoroutineHolder.class.getSimpleName();
        // Index 0 of a freshly created exception is the initializer's own frame, so the synthetic
        // frame takes this file name and line.
        StackTraceElement baseFrame = th.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", baseFrame.getFileName(), baseFrame.getLineNumber());
        Object canonicalName;
        try {
            canonicalName = BaseContinuation.class.getCanonicalName();
        } catch (Throwable th2) {
            canonicalName = new FailureWrapper(th2);
        }
        // A non-null failure from ResultUtils.getFailure selects the literal fallback; otherwise
        // the cast recovers the resolved name.
        String baseContinuationImplClassName = (String) (ResultUtils.getFailure(canonicalName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : canonicalName);
        Object recoveryCanonicalName;
        try {
            recoveryCanonicalName = StackTraceRecoveryUtils.class.getCanonicalName();
        } catch (Throwable th3) {
            recoveryCanonicalName = new FailureWrapper(th3);
        }
        String stackTraceRecoveryClassName = (String) (ResultUtils.getFailure(recoveryCanonicalName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : recoveryCanonicalName);
    }
}
