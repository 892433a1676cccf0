package unnamed;

/** Holds something that must be released; closing releases it. */
public interface ClosableHolder {
    void close();
}
