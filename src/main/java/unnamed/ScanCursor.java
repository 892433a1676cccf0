package unnamed;

/** The position a ScanState keeps while it walks its buffer; callers only store it. */
public interface ScanCursor {
}
