/*
 * Instruction in format 11n holding one register and a small signed literal, both checked when
 * constructed.
 */
package unnamed;

public final class RegisterLiteralInstruction
extends OwnedNode
implements LiteralOperand {
    public final int literal;
    public final int registerA;

    public RegisterLiteralInstruction(InstructionSet dexFile, int n, int n2) {
        super(dexFile);
        RegisterChecks.checkNibbleRegister(n);
        this.registerA = n;
        // Accepts only values that fit in four signed bits, -8 through 7.
        if (n2 < -8 || n2 > 7) {
            Logger.fail("Invalid literal value: %d. Must be between -8 and 7, inclusive.", new Object[]{n2});
            // Throwing null ends this path even if fail returns, since it raises a
            // NullPointerException.
            throw null;
        }
        this.literal = n2;
    }

    @Override
    public final FormatKind getFormat() {
        return FormatKind.Format11n;
    }

    @Override
    public final int getLiteral() {
        return this.literal;
    }

    @Override
    public final int getRegisterA() {
        return this.registerA;
    }
}
