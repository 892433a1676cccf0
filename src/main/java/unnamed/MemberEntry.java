package unnamed;

import java.util.List;

/**
 * A method reference read in place from a dex file's method id section.
 */
public final class MemberEntry extends NamedNodeValue {
    public final ListSourceState dexFile;
    public final int methodIndex;

    public MemberEntry(ListSourceState dexFile, int methodIndex) {
        this.dexFile = dexFile;
        this.methodIndex = methodIndex;
    }

    private ListSourceState.MethodReference read() {
        return dexFile.methodReference(methodIndex);
    }

    @Override
    public String getPath() {
        return dexFile.typeSection.get(dexFile.buffer.readUShort(dexFile.methods.offsetOf(methodIndex)));
    }

    @Override
    public String getName() {
        return dexFile.strings.get(dexFile.buffer.readPositiveInt(dexFile.methods.offsetOf(methodIndex) + 4));
    }

    @Override
    public List getChildren() {
        return read().parameterTypes;
    }

    @Override
    public String getType() {
        return read().returnType;
    }
}
