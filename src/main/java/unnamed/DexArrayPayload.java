package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A fill-array-data payload read in place: the element width, the element count and the elements
 * (each a little-endian signed value of the element width).
 */
public final class DexArrayPayload extends DecodedInstructionItem {
    public final int elementWidth;
    public final int elementCount;

    public DexArrayPayload(ListSourceState dexFile, int instructionStart) {
        super(dexFile, InstructionSet.ARRAY_PAYLOAD, instructionStart);
        this.elementWidth = dexFile.buffer.readUShort(instructionStart + 2);
        this.elementCount = dexFile.buffer.readPositiveInt(instructionStart + 4);
        if (elementWidth != 1 && elementWidth != 2 && elementWidth != 4 && elementWidth != 8 && elementCount > 0) {
            throw new IllegalStateException("Invalid element width: " + elementWidth);
        }
    }

    /** Four header units plus the element bytes, rounded up to whole code units. */
    @Override
    public int getSize() {
        return 4 + (int) (((long) elementWidth * elementCount + 1) / 2);
    }

    /** The elements as Long values (Integer narrowing is left to the caller). */
    public List getArrayElements() {
        ArrayList elements = new ArrayList(elementCount);
        ByteReader2 reader = new ByteReader2(instructionStart + 8, dexFile.buffer);
        for (int i = 0; i < elementCount; i++) {
            elements.add(reader.readSizedLong(elementWidth));
        }
        return elements;
    }
}
