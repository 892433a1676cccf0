package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared background thread of the local analytics report screen. */
public final class ExecutorExtensions {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(12));

    private ExecutorExtensions() {
    }
}
