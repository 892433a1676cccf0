/*
 * Int source that reads the value stored two positions past this node's index in its scope's
 * context.
 */
package unnamed;

public final class RowIndexNode extends AbstractScopedNode implements IntSource {
    @Override
    public final int readValue() {
        return scope.context.readInt(index + 2);
    }

    public RowIndexNode(ListSourceState reader, InstructionSet instructionSet, int index) {
        super(reader, instructionSet, index);
    }
}
