package unnamed;

/**
 * The event loop of each thread (kotlinx's ThreadLocalEventLoop): ref holds the current thread's
 * loop, if any; currentEventLoop makes one for the thread on first use.
 */
public final class ThreadLocalEventLoop {
    public static final ThreadLocal<EventLoop> ref = new ThreadLocal<>();

    private ThreadLocalEventLoop() {
    }

    /** This thread's event loop, created and remembered when it has none yet. */
    public static EventLoop currentEventLoop() {
        EventLoop loop = ref.get();
        if (loop == null) {
            loop = new ThreadContext(Thread.currentThread());
            ref.set(loop);
        }
        return loop;
    }
}
