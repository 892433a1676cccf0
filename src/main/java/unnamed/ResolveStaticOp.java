/*
 * Instruction that takes one object argument, a `RecomposeScopeSlot`. It looks that slot up in the
 * frame's static table and, on a hit, makes the stored value current.
 */
package unnamed;

import java.util.ArrayList;

public final class ResolveStaticOp extends InstructionBase {
    public static final ResolveStaticOp INSTANCE = new ResolveStaticOp(0, 1, 1);

    public ResolveStaticOp(int intArgCount, int objectArgCount, int flags) {
        super(intArgCount, objectArgCount, flags);
    }

    @Override
    public void execute(ArrayWindow args, Applier applier, LayoutSpanTable table, FrameState state, ItemProvider provider) {
        RecomposeScopeSlot key = (RecomposeScopeSlot) args.getObject(0);
        StaticTable staticTable = state.staticTable;
        StaticEntry entry = null;
        if (staticTable != null) {
            entry = (StaticEntry) staticTable.get(key);
        }

        // Nothing changes when the table is missing or has no entry for the key. The saved-values
        // list is created on first use.
        if (entry != null) {
            ArrayList saved = state.savedValues;
            if (saved == null) {
                saved = new ArrayList();
                state.savedValues = saved;
            }

            // Keep the current value so it can be restored later.
            saved.add(state.currentValue);
            state.currentValue = entry.value;
        }
    }
}
