package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Suspending waits that resume on the caller's looper. */
public final class SuspendFunctionsKt {
    private SuspendFunctionsKt() {
    }

    /**
     * Suspends for delayMillis on the current thread's looper (the main looper when it has none),
     * then tells callback how long the wait took and returns Unit. ContinuationState is the frame:
     * callbackOne keeps the callback, callbackTwo the start time (uptime milliseconds).
     */
    public static Object execute(UpdateCallback callback, long delayMillis, Continuation continuation) {
        ContinuationState frame;
        if (continuation instanceof ContinuationState && (((ContinuationState) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ContinuationState) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ContinuationState(continuation);
        }
        if (frame.label == 1) {
            StringUtils.unwrapOrThrow(frame.result);
            long waited = SystemClock.uptimeMillis() - frame.callbackTwo.value;
            if (frame.callbackOne != null) {
                frame.callbackOne.onUpdate(waited);
            }
            return Unit.INSTANCE;
        }
        frame.callbackOne = callback;
        frame.callbackTwo = new ContinuationSink();
        frame.callbackTwo.value = SystemClock.uptimeMillis();
        frame.label = 1;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        final ContinuationState waiting = frame;
        new Handler(looper).postDelayed(() -> waiting.resumeWith(Unit.INSTANCE), Math.max(0L, delayMillis));
        return SuspendMarkers.COROUTINE_SUSPENDED;
    }
}
