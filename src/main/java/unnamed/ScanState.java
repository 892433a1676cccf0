/*
 * Mutable scan state holding an entry buffer, a cursor, a depth counter and two positions,
 * configured by a DispatchFunction; both positions start at -1.
 */
package unnamed;

public final class ScanState {
    public final EntryList buffer;
    public ScanCursor cursor;
    public int depth;
    public final DispatchFunction config;
    public int markPos;
    public int endPos;

    public ScanState(DispatchFunction config) {
        this.config = config;
        this.buffer = new EntryList(14);
        this.markPos = -1;
        this.endPos = -1;
    }
}
