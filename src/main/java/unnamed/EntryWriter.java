package unnamed;

/** Writes one source's entries into a buffer with the given options. */
public interface EntryWriter {
    void writeEntry(Object source, Object buffer, Object options, boolean includeAll);
}
