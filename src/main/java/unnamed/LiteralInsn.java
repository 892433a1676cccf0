/*
 * Reads one instruction from a method's code buffer starting at index. The literal is the unsigned
 * byte right after the start, and the reference is resolved through the scope with the context's
 * reference type.
 */
package unnamed;

public final class LiteralInsn extends AbstractScopedNode implements ExceptionHandlerSpec {
	@Override
	public final Result getReference() {
		int i = this.context.referenceType;
		ListSourceState dexBackedMethodImplementation2 = this.scope;
		// The reference index is a 32-bit value two bytes past the instruction start.
		return dexBackedMethodImplementation2.reference(i, dexBackedMethodImplementation2.buffer.readUint(this.index + 2));
	}

	@Override
	public final int getRegisterCount() {
		// The register count reported is the context's reference type.
		return this.context.referenceType;
	}

	@Override
	public final int getLiteralValue() {
		return this.scope.buffer.readUbyte(this.index + 1);
	}

	public LiteralInsn(ListSourceState code, InstructionSet method, int location) {
		super(code, method, location);
	}
}
