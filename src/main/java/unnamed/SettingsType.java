package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ForkJoinPool;

/**
 * A dispatcher that runs coroutines on an Android handler's looper (kotlinx's HandlerContext): the
 * main dispatcher when the handler is the main looper's. next is the immediate variant, which
 * runs blocks in place when already on that looper.
 */
public final class SettingsType extends CoroutineDispatcherBase implements DelayHandler {
    /** Upper bound of a postDelayed delay, as kotlinx uses. */
    private static final long MAX_DELAY = Long.MAX_VALUE / 2;

    public final Handler handler;
    public final String name;
    public final boolean invokeImmediately;
    /** The immediate form of this dispatcher (this one itself when it already is). */
    public final SettingsType next;

    public SettingsType(Handler handler, String name, boolean invokeImmediately) {
        this.handler = handler;
        this.name = name;
        this.invokeImmediately = invokeImmediately;
        this.next = invokeImmediately ? this : new SettingsType(handler, name, true);
    }

    @Override
    public boolean needsDispatch(CoroutineContext context) {
        return !this.invokeImmediately || Looper.myLooper() != this.handler.getLooper();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        if (!this.handler.post(block)) {
            onRejected(block);
        }
    }

    /** Resumes the continuation on the looper after the delay. */
    public void scheduleResume(long timeMillis, ResumeHandler continuation) {
        ExecutorTask block = new ExecutorTask(continuation, this);
        if (!this.handler.postDelayed(block, Math.min(timeMillis, MAX_DELAY))) {
            onRejected(block);
        }
    }

    /** Runs the timeout block on the looper after the delay; the handle removes it again. */
    public Disposable scheduleDelayed(long timeMillis, TimeoutRunnable block, CoroutineContext context) {
        if (this.handler.postDelayed(block, Math.min(timeMillis, MAX_DELAY))) {
            Handler target = this.handler;
            return () -> target.removeCallbacks(block);
        }
        onRejected(block);
        return () -> {
        };
    }

    /** The looper has quit: the block still runs, on a background thread. */
    private void onRejected(Runnable block) {
        ForkJoinPool.commonPool().execute(block);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SettingsType && ((SettingsType) other).handler == this.handler
                && ((SettingsType) other).invokeImmediately == this.invokeImmediately;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.handler) ^ (this.invokeImmediately ? 1231 : 1237);
    }

    @Override
    public String toString() {
        String text = this.name != null ? this.name : this.handler.toString();
        return this.invokeImmediately ? text + ".immediate" : text;
    }
}
