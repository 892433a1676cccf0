package unnamed;

/** The bounds check of byte-string and buffer reads. */
public final class OffsetChecks {
    private OffsetChecks() {
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        RangeChecks.checkOffsetAndCount(size, offset, byteCount);
    }
}
