package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A packed-switch payload read in place: consecutive keys from firstKey, each with a branch offset
 * relative to the switch instruction.
 */
public final class DexPackedSwitchPayload extends DecodedInstructionItem {
    public final int targetCount;

    public DexPackedSwitchPayload(ListSourceState dexFile, int instructionStart) {
        super(dexFile, InstructionSet.PACKED_SWITCH_PAYLOAD, instructionStart);
        this.targetCount = dexFile.buffer.readUShort(instructionStart + 2);
    }

    /** Four header units plus two per target. */
    @Override
    public int getSize() {
        return 4 + targetCount * 2;
    }

    /** The (key, offset) pairs, as int[2] arrays in key order. */
    public List getSwitchElements() {
        int firstKey = sint(4);
        ArrayList elements = new ArrayList(targetCount);
        for (int i = 0; i < targetCount; i++) {
            elements.add(new int[]{firstKey + i, sint(8 + i * 4)});
        }
        return elements;
    }
}
