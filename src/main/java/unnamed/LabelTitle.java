/*
 * Reads a pool index from the reader at position i + 1 once at construction, then looks its text
 * up in the source's string pool on every canonicalText call.
 */
package unnamed;

public final class LabelTitle extends AbstractJsonValue {
    public final ListSourceState source;
    public final int index;

    public LabelTitle(ListSourceState codeReader, ByteReader2 reader, int i) {
        this.source = codeReader;
        this.index = reader.readIndex(i + 1);
    }

    @Override
    public final String canonicalText() {
        return this.source.stringPool.getString(this.index);
    }
}
