package unnamed;

import java.io.Serializable;

/** The receiver of a function reference that is not bound to any object. */
public final class NoReceiver implements Serializable {
    public static final NoReceiver INSTANCE = new NoReceiver();

    private NoReceiver() {
    }
}
