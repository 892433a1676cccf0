package unnamed;

import java.io.Closeable;

/** A dispatcher backed by an executor or thread pool, which close shuts down. */
public abstract class ExecutorDispatcher extends CoroutineDispatcherBase implements Closeable {
    @Override
    public abstract void close();
}
