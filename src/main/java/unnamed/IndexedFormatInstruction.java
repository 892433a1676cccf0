/*
 * Instruction node that always reports Format31i and returns the size given at construction as its
 * count.
 */
package unnamed;

public final class IndexedFormatInstruction extends OwnedNode implements SizedInstruction {
    public final int kind;
    public final int size;

    public IndexedFormatInstruction(InstructionSet instructionSet, int kind, int size) {
        super(instructionSet);
        // kind is passed to RegisterChecks.checkValue before it is stored.
        RegisterChecks.checkValue(kind);
        this.kind = kind;
        this.size = size;
    }

    @Override
    public final FormatKind getFormat() {
        return FormatKind.Format31i;
    }

    @Override
    public final int getCount() {
        return this.size;
    }

    @Override
    public final int getKind() {
        return this.kind;
    }
}
