package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The coroutine dispatcher of a UI thread: dispatched tasks run from the thread's Handler or, if
 * a frame comes first, at the start of the Choreographer frame, so work queued before a frame is
 * done before it draws. Its frame clock posts frame callbacks that run after the queued tasks.
 */
public final class UiDispatcher extends CoroutineDispatcherBase {
    /** Each Looper thread's dispatcher context (dispatcher plus frame clock), built on first use. */
    public static final ThreadLocalFactory CURRENT = new ThreadLocalFactory(0);

    public final Choreographer choreographer;
    public final Handler handler;
    public final Object lock = new Object();
    /** Tasks waiting to run, oldest first. */
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    /** Frame callbacks for the next frame; swapped with the spare list when a frame runs them. */
    public ArrayList<Choreographer.FrameCallback> pendingFrameCallbacks = new ArrayList<>();
    public ArrayList<Choreographer.FrameCallback> spareFrameCallbacks = new ArrayList<>();
    /** A drain of the queue is posted to the handler. */
    public boolean drainScheduled;
    /** The dispatch callback is registered for the next frame. */
    public boolean frameScheduled;
    /** Both the handler runnable and the frame callback. */
    public final ChoreoFrameDispatcher dispatchCallback;
    public final FrameClock frameClock;
    /** Same as frameClock, under the name some callers read. */
    public final FrameClock clock;

    public UiDispatcher(Choreographer choreographer, Handler handler) {
        this.choreographer = choreographer;
        this.handler = handler;
        this.dispatchCallback = new ChoreoFrameDispatcher(this);
        this.frameClock = new FrameClock(this);
        this.clock = frameClock;
    }

    private Runnable nextTask() {
        synchronized (lock) {
            return queue.pollFirst();
        }
    }

    /** Runs queued tasks until the queue stays empty, then clears the drain flag. */
    public static void drainQueue(UiDispatcher dispatcher) {
        while (true) {
            Runnable task = dispatcher.nextTask();
            while (task != null) {
                task.run();
                task = dispatcher.nextTask();
            }
            synchronized (dispatcher.lock) {
                if (dispatcher.queue.isEmpty()) {
                    dispatcher.drainScheduled = false;
                    return;
                }
            }
        }
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        synchronized (lock) {
            queue.addLast(block);
            if (!drainScheduled) {
                drainScheduled = true;
                handler.post(dispatchCallback);
                if (!frameScheduled) {
                    frameScheduled = true;
                    choreographer.postFrameCallback(dispatchCallback);
                }
            }
        }
    }

    /** Runs callback in the next frame, after the tasks queued before it. */
    public void postFrameCallback(Choreographer.FrameCallback callback) {
        synchronized (lock) {
            pendingFrameCallbacks.add(callback);
            if (!frameScheduled) {
                frameScheduled = true;
                choreographer.postFrameCallback(dispatchCallback);
            }
        }
    }

    public void removeFrameCallback(Choreographer.FrameCallback callback) {
        synchronized (lock) {
            pendingFrameCallbacks.remove(callback);
        }
    }

    /** The frame clock of a UI thread: frame callbacks go through its dispatcher's frame. */
    public static final class FrameClock extends AbstractElement {
        /** The context key of frame clocks. */
        public static final ContextElementKey KEY = new ContextElementKey() {
        };

        public final UiDispatcher dispatcher;

        public FrameClock(UiDispatcher dispatcher) {
            super(KEY);
            this.dispatcher = dispatcher;
        }

        /** Calls callback with the frame time of the next frame. */
        public void postFrameCallback(Choreographer.FrameCallback callback) {
            if (android.os.Looper.myLooper() == dispatcher.handler.getLooper()) {
                dispatcher.postFrameCallback(callback);
            } else {
                dispatcher.handler.post(() -> dispatcher.postFrameCallback(callback));
            }
        }

        public void removeFrameCallback(Choreographer.FrameCallback callback) {
            dispatcher.removeFrameCallback(callback);
        }
    }
}
