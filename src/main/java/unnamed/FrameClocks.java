package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

/**
 * The frame clock of a coroutine context (withFrameNanos): withFrame suspends until the next frame,
 * calls the frame block with the frame time in nanoseconds and resumes with what it returned. A
 * context without a UI frame clock falls back to the main thread's Choreographer.
 */
public final class FrameClocks {
    public final UiDispatcher.FrameClock clock;

    public FrameClocks(UiDispatcher.FrameClock clock) {
        this.clock = clock;
    }

    /** The frame clock of context (its UiDispatcher's clock when there is one). */
    public static FrameClocks of(CoroutineContext context) {
        Object element = context != null ? context.get(UiDispatcher.FrameClock.KEY) : null;
        return new FrameClocks(element instanceof UiDispatcher.FrameClock ? (UiDispatcher.FrameClock) element : null);
    }

    /** Suspends continuation until the next frame, then resumes it with onFrame(frameTimeNanos). */
    public Object withFrame(Parser onFrame, Continuation continuation) {
        Choreographer.FrameCallback callback = frameTimeNanos -> {
            Object result;
            try {
                result = onFrame.invoke(frameTimeNanos);
            } catch (Throwable error) {
                result = new FailureWrapper(error);
            }
            continuation.resumeWith(result);
        };
        if (clock != null) {
            clock.postFrameCallback(callback);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            Choreographer.getInstance().postFrameCallback(callback);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Choreographer.getInstance().postFrameCallback(callback));
        }
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
