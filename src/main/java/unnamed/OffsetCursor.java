/*
 * Reads two offsets relative to index: nextOffset is a short at index + 2, and previousOffset is
 * an unsigned byte at index + 1.
 */
package unnamed;

public final class OffsetCursor extends AbstractScopedNode implements RegisterOffsetView {
  public OffsetCursor(ListSourceState scope, InstructionSet buffer, int index) {
    super(scope, buffer, index);
  }

  @Override
  public final int nextOffset() {
    return this.scope.buffer.readShort(this.index + 2);
  }

  @Override
  public final int previousOffset() {
    return this.scope.buffer.readUByte(this.index + 1);
  }
}
