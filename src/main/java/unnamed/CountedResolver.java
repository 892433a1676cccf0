/*
 * Reads an index from storage at this node's position: a non-zero unsigned byte is used as it is,
 * and zero falls back to an unsigned 16-bit value read at the same position.
 */
package unnamed;

public final class CountedResolver extends AbstractScopedNode implements IndexedSource {
	@Override
	public final int getIndex() {
		int v = scope.storage.readUByte(index);
		if (v != 0) return v;
		return scope.storage.readUShort(index);
	}
public CountedResolver(ListSourceState s, InstructionSet code, int start) { super(s, code, start); }
}
