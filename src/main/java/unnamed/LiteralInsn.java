package unnamed;

public final class LiteralInsn extends AbstractScopedNode implements ExceptionHandlerSpec {
	@Override
	public final Result getReference() {
		int i = this.context.referenceType;
		ListSourceState dexBackedMethodImplementation2 = this.scope;
		// The reference index is a 32-bit value two bytes past the instruction start.
		Result result2 = dexBackedMethodImplementation2.reference(i, dexBackedMethodImplementation2.buffer.readUint(this.index + 2));
		return result2;
	}

	@Override
	public final int getRegisterCount() {
		int result = this.context.referenceType;
		return result;
	}

	@Override
	public final int getLiteralValue() {
		// Unsigned byte right after the opcode, so the range is 0 to 255.
		int result = this.scope.buffer.readUbyte(this.index + 1);
		return result;
	}

	public LiteralInsn(ListSourceState code, InstructionSet method, int location) {
		super(code, method, location);
	}
}
