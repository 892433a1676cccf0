/*
 * Cursor at index inside a scope's buffer that reads just past its own position: an unsigned byte
 * at index + 1 and a short at index + 2.
 */
package unnamed;

public final class IndexedTextPosition
extends AbstractScopedNode
implements CursorValues {
    @Override
    public final int readUnsignedByteAhead() {
        return this.scope.buffer.readUnsignedByte(index + 1);
    }

    public IndexedTextPosition(ListSourceState codeReader, InstructionSet parentScope, int n) {
        super(codeReader, parentScope, n);
    }

    @Override
    public final int readShortAhead() {
        return this.scope.buffer.readShort(index + 2);
    }
}
