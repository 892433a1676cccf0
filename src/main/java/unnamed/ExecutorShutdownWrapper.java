/*
 * Wraps a metadata-load callback so that the given thread pool is shut down once an outcome has
 * been delivered. onFailure and onEvent each forward to the delegate first. Their finally blocks
 * then shut the executor down, even if the delegate throws.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownWrapper extends MetadataLoadCallback {
    public final MetadataLoadCallback delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownWrapper(MetadataLoadCallback delegateCallback, ThreadPoolExecutor executor) {
        this.delegate = delegateCallback;
        this.executor = executor;
    }

    @Override
    public final void onFailure(Throwable error) {
        ThreadPoolExecutor executor = this.executor;
        try {
            this.delegate.onFailure(error);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public final void onEvent(GlyphData response) {
        ThreadPoolExecutor executor = this.executor;
        try {
            this.delegate.onEvent(response);
        } finally {
            executor.shutdown();
        }
    }
}
