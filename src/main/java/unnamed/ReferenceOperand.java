/*
 * Decodes a reference operand at index in the scope's buffer and resolves it. Byte index+1 holds a
 * six-bit tag and, in its top two bits, the type minus one; the unsigned short at index+2 is the
 * pool index.
 */
package unnamed;

public final class ReferenceOperand extends AbstractScopedNode implements ReferenceHolder {
    @Override
    public final Result resolve() {
        ListSourceState scope = this.scope;
        int poolIndex = scope.buffer.readUnsignedShort(index + 2);
        try {
            return scope.reference(referenceType(), poolIndex);
        } catch (BadReferenceException ex) {
            // A bad type or pool lookup yields FallbackResult(3) instead of throwing.
            return new FallbackResult(3);
        }
    }
    @Override
    public final int tag() { return scope.buffer.readUnsignedByte(index + 1) & 0x3f; }
    @Override
    public final int referenceType() {
        // For example, byte 0xC5 gives tag 5 and type 4.
        int type = (scope.buffer.readUnsignedByte(index + 1) >>> 6) + 1;
        if (type < 0 || type > 4) throw new BadReferenceException(null, "Invalid reference type: %d", new Object[]{type});
        return type;
    }
    public ReferenceOperand(ListSourceState source, InstructionSet instructionSet, int index) {
        super(source, instructionSet, index);
    }
}
