/*
 * Base for instructions that hold a scope, an owning InstructionSet and an index, all fixed at
 * construction.
 */
package unnamed;

public abstract class AbstractScopedNode implements CodeInstruction {

    public final ListSourceState scope;
    public final InstructionSet context;

    public final int index;

    public AbstractScopedNode(final ListSourceState scope, final InstructionSet context, final int index) {
        this.scope = scope;
        this.context = context;
        this.index = index;
    }

    @Override
    public final InstructionSet getContext() { return this.context; }

    /**
     * Integer division, so a spec size of 7 gives 3.
     */
    @Override
    public int halfSize() { return context.spec.size / 2; }
}
