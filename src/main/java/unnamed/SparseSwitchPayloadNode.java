package unnamed;

import java.util.List;

/**
 * A sparse-switch payload read in place from a method's code: targetCount sorted keys, then one
 * branch offset per key.
 */
public final class SparseSwitchPayloadNode extends AbstractScopedNode implements HasTargets {
    public final int targetCount;

    public SparseSwitchPayloadNode(ListSourceState scope, int index) {
        super(scope, InstructionSet.SPARSE_SWITCH_PAYLOAD, index);
        this.targetCount = scope.buffer.readUShort(index + 2);
    }

    /** Two header units plus four per key and offset pair. */
    public int getCodeUnits() {
        return 2 + targetCount * 4;
    }

    /** The (key, offset) entries, as SlotLookup items. */
    public List getTargets() {
        return new SwitchPayloadHolder(this);
    }
}
