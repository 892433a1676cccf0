/*
 * A packed-switch payload that gives consecutive case keys, starting at `firstKey`, to its list of
 * switch targets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PackedSwitchPayload2 extends Payload implements ModuleHookContract {

    public static final InstructionSet OPCODE = InstructionSet.PACKED_SWITCH_PAYLOAD;
    public final List targets;

    /**
     * Keys rise by one per target in list order: firstKey 10 with three targets gives 10, 11 and
     * 12. A null list gives no targets.
     */
    public PackedSwitchPayload2(int firstKey, ArrayList targetList) {
        super(OPCODE);
        if (targetList == null) {
            this.targets = Collections.emptyList();
        } else {
            this.targets = new ArrayList<>();
            int key = firstKey;
            for (Object target : targetList) {
                targets.add(new ReferenceOffset(this, key++, (SwitchTarget) target));
            }
        }
    }

    @Override
    public final int getSize() {
        // Four units of header plus two per target, as in the Dalvik packed-switch payload layout,
        // so three targets give 10.
        return targets.size() * 2 + 4;
    }

    @Override
    public final List getTargets() {
        return targets;
    }

    @Override
    public final FormatKind getFormat() {
        return OPCODE.format;
    }

}
