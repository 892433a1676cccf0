package unnamed;

/**
 * An instruction read in place from a method's code: its opcode (getContext) and its size in
 * 16-bit code units (halfSize); the interfaces extending it add the operands of each shape. It is
 * the DexInstruction the instruction decoder and DexReferenceCollector read, under other names.
 */
public interface CodeInstruction extends DexInstruction {
    @Override
    default InstructionSet getOpcode() {
        return getContext();
    }

    @Override
    default int getSize() {
        return halfSize();
    }

    /** An instruction whose second byte is a signed value. */
    interface SignedByteOperand {
        int h();
    }

    /** An instruction with a 32-bit operand in the two code units after the opcode unit. */
    interface WideOperand {
        int getState();
    }

    /**
     * An instruction with an 8-bit value after the opcode and a 16-bit pool reference (format
     * 21c): the value, the reference and its kind.
     */
    interface LiteralReference extends Observer {
        @Override
        Result getReference();

        int getRegisterCount();

        int getLiteralValue();
    }

    InstructionSet getContext();

    int halfSize();
}
