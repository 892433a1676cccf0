package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for running code outside of read observation, for packing text ranges and for the ALPN
 * protocol list.
 */
public final class ComposeHelper {
    private ComposeHelper() {
    }

    /** The snapshot explicitly entered on this thread, or null in the global snapshot. */
    public static SnapshotBase currentSnapshot() {
        return Snapshots.threadSnapshot.get();
    }

    /** The snapshot current on this thread (the global one when none was entered). */
    public static SnapshotBase current() {
        return Snapshots.current();
    }

    /**
     * Enters a read-only snapshot nested in previous whose reads are not reported to the
     * compositions observing this thread; restoreSnapshot leaves it.
     */
    public static SnapshotBase takeNestedSnapshot(SnapshotBase previous) {
        SnapshotBase base = previous != null ? previous : Snapshots.globalState;
        SnapshotBase nested = base.takeNestedSnapshot(null);
        Snapshots.makeCurrent(nested);
        Snapshots.pushReadObserver(nested);
        return nested;
    }

    /** Leaves nested and makes previous current again. */
    public static void restoreSnapshot(SnapshotBase previous, SnapshotBase nested, Parser readObserver) {
        Snapshots.popReadObserver(nested);
        Snapshots.makeCurrent(previous);
        nested.dispose();
    }

    /** A text range packed as start in the high and end in the low 32 bits. */
    public static long packRange(int start, int end) {
        if (start < 0 || end < 0) {
            throw new IllegalArgumentException("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
        }
        return ((long) start << 32) | (end & 0xffffffffL);
    }

    /** The ALPN names of protocols, leaving out HTTP/1.0 which ALPN has no name for. */
    public static List<String> protocolNames(List<?> protocols) {
        ArrayList<String> names = new ArrayList<>();
        for (Object protocol : protocols) {
            String name = String.valueOf(protocol);
            if (!"http/1.0".equals(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /** Makes sure the snapshot system is set up: the global snapshot exists from here on. */
    public static void init() {
        Snapshots.globalState.getId();
    }
}
