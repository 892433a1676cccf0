package unnamed;

/** Receives journal lines for the framework log: an android.util.Log priority and a compact JSON line. */
public interface LogSink {
    void accept(int priority, String line);
}
