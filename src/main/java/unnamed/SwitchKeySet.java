package unnamed;

import java.util.Set;

/**
 * An annotation read in place from an annotation item: a visibility byte, then its type and
 * elements.
 */
public final class SwitchKeySet extends AbstractKey {
    public final ListSourceState dexFile;
    public final int offset;

    public SwitchKeySet(ListSourceState dexFile, int offset) {
        this.dexFile = dexFile;
        this.offset = offset;
    }

    @Override
    public String name() {
        return dexFile.typeSection.get(new ByteReader2(offset + 1, dexFile.buffer).readUnsigned(false));
    }

    @Override
    public Set tags() {
        return KindSerializer.readAnnotation(dexFile, new ByteReader2(offset + 1, dexFile.buffer)).tags();
    }
}
