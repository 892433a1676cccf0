/*
 * Exposes a node's start and end offsets by reading the two slots that follow its index in the
 * scope's context.
 */
package unnamed;

public final class ForwardOffsetRange extends AbstractScopedNode implements DispatchScope {
    public ForwardOffsetRange(ListSourceState resolver, InstructionSet document, int nodeStart) {
        super(resolver, document, nodeStart);
    }

    @Override
    public final int endOffset() {
        // The end is read at index + 2, one slot after the start.
        return this.scope.context.readEnd(this.index + 2);
    }

    @Override
    public final int startOffset() {
        return this.scope.context.readStart(this.index + 1);
    }
}
