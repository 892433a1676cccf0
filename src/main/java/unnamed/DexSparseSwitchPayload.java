package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A sparse-switch payload read in place: sorted keys, then one branch offset per key.
 */
public final class DexSparseSwitchPayload extends DecodedInstructionItem {
    public final int elementCount;

    public DexSparseSwitchPayload(ListSourceState dexFile, int instructionStart) {
        super(dexFile, InstructionSet.SPARSE_SWITCH_PAYLOAD, instructionStart);
        this.elementCount = dexFile.buffer.readUShort(instructionStart + 2);
    }

    /** Two header units plus four per key and offset pair. */
    @Override
    public int getSize() {
        return 2 + elementCount * 4;
    }

    /** The (key, offset) pairs, as int[2] arrays in key order. */
    public List getSwitchElements() {
        ArrayList elements = new ArrayList(elementCount);
        for (int i = 0; i < elementCount; i++) {
            elements.add(new int[]{sint(4 + i * 4), sint(4 + elementCount * 4 + i * 4)});
        }
        return elements;
    }
}
