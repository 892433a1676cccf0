package unnamed;

/**
 * Reads one group of a class's hidden API restriction flags (mode 0 static fields, 1 instance
 * fields, 2 direct methods), recording on the link where the next group starts.
 */
public final class RestrictionReader extends HandleIterator {
    public RestrictionReader(ListSourceState.Restrictions link, ByteReader2 buffer, int start, int size, int mode) {
        super(link, buffer, start, size, mode);
    }
}
