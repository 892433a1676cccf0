/*
 * Reads an offset from the byte reader at n + 1 once, at construction. Each getValue call then
 * builds a new MemberEntry from the stored ListSourceState and that offset.
 */
package unnamed;

public final class LazyItemProvider
extends AbstractTypedValue {
    public final int offset;
    public final ListSourceState copy;

    @Override
    public final NamedNode getValue() {
        return new MemberEntry(this.copy, this.offset);
    }

    public LazyItemProvider(ListSourceState codeReader, ByteReader2 byteReader2, int n) {
        this.copy = codeReader;
        this.offset = byteReader2.readOffset(n + 1);
    }
}
