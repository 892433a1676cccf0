/*
 * ThreadOwner whose getThread returns the thread passed to its constructor.
 */
package unnamed;

public final class ThreadContext extends ThreadOwner {
    public final Thread thread;

    public ThreadContext(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return thread;
    }
}
