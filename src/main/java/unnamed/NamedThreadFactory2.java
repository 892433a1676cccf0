package unnamed;

import java.util.concurrent.ThreadFactory;

/** Makes low-priority background threads named after a prefix. */
public final class NamedThreadFactory2 implements ThreadFactory {
    public final String name;

    public NamedThreadFactory2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.name);
        thread.setPriority(Thread.MIN_PRIORITY + 2);
        return thread;
    }
}
