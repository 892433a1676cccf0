package unnamed;

/** Told when a SharedBuffer's retained-values store is closed, so it can release what it kept. */
public interface BufferListener {
    void onClosed(SharedBuffer buffer);
}
