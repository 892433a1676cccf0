package unnamed;

/**
 * A field reference read in place from a dex file's field id section.
 */
public final class StringTableEntry extends FieldRefValue {
    public final ListSourceState dexFile;
    public final int fieldIndex;

    public StringTableEntry(ListSourceState dexFile, int fieldIndex) {
        this.dexFile = dexFile;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public String getPath() {
        return dexFile.typeSection.get(dexFile.buffer.readUShort(dexFile.fields.offsetOf(fieldIndex)));
    }

    @Override
    public String getName() {
        return dexFile.strings.get(dexFile.buffer.readPositiveInt(dexFile.fields.offsetOf(fieldIndex) + 4));
    }

    @Override
    public String getType() {
        return dexFile.typeSection.get(dexFile.buffer.readUShort(dexFile.fields.offsetOf(fieldIndex) + 2));
    }
}
