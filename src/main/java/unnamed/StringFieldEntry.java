package unnamed;

/**
 * One exception handler of a try block: the caught type (null for a catch-all) and the code
 * address of the handler.
 */
public final class StringFieldEntry {
    public final ListSourceState dexFile;
    /** The type index, or -1 for a catch-all handler. */
    public final int typeIndex;
    public final int handlerCodeAddress;

    /** Reads a typed handler (type index, then address) at the reader's cursor. */
    public StringFieldEntry(ListSourceState dexFile, ByteReader2 reader) {
        this(dexFile, reader.readUnsigned(false), reader.readUnsigned(false));
    }

    public StringFieldEntry(ListSourceState dexFile, int typeIndex, int handlerCodeAddress) {
        this.dexFile = dexFile;
        this.typeIndex = typeIndex;
        this.handlerCodeAddress = handlerCodeAddress;
    }

    public String getExceptionType() {
        return typeIndex < 0 ? null : dexFile.typeSection.get(typeIndex);
    }

    public int getHandlerCodeAddress() {
        return handlerCodeAddress;
    }
}
