package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the listener (a one-argument function) told about a coordinator's moves; the reference is
 * empty while nobody listens.
 */
public final class ChangeNotifier {
    public final AtomicReference<Parser> listenerRef = new AtomicReference<>();
}
