/*
 * An instruction node holding a register and a 32-bit literal whose low 16 bits must be zero,
 * reported as format Format21ih. getHighLiteral exposes the top half as a short.
 */
package unnamed;

public final class HighLiteralInstruction extends OwnedNode implements FormatKindProvider {
    public final int registerA;
    public final int literal;

    @Override
    public final int getLiteral() {
        return this.literal;
    }

    @Override
    public final int getRegisterA() {
        return this.registerA;
    }

    @Override
    public final short getHighLiteral() {
        // An unsigned shift followed by a narrowing cast: 0x12340000 gives 0x1234, and 0xFFFF0000
        // gives (short)0xFFFF, which is -1.
        return (short) (this.literal >>> 16);
    }

    public HighLiteralInstruction(InstructionSet instructionSet, int registerA, int literal) {
        super(instructionSet);
        RegisterChecks.validateRegister(registerA);
        this.registerA = registerA;
        // The register is validated first, so an invalid register fails before the literal is
        // checked. 0x00010001 is rejected and 0x00010000 is accepted.
        if ((0xFFFF & literal) != 0) {
            Logger.throwIllegalArgumentFormat("Invalid literal value: %d. Low 16 bits must be zeroed out.", new Object[]{literal});
            throw null;
        }
        this.literal = literal;
    }

    @Override
    public final FormatKind getFormat() {
        return FormatKind.Format21ih;
    }
}
