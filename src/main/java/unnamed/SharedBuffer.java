/*
 * Groups a listener, a closed flag and a single StorageHelper reachable through two fields.
 */
package unnamed;

public final class SharedBuffer {
    public BufferListener listener;

    public final StorageHelper buffer = new StorageHelper(23);
    public final StorageHelper bufferAlias = buffer;
    public boolean closed;

    public SharedBuffer() {
    }
}
