package unnamed;

/**
 * Operand checks for building Dalvik instructions: each throws IllegalArgumentException when a
 * register, register count, literal or format does not fit the instruction's encoding.
 */
public final class RegisterChecks {
    private RegisterChecks() {
    }

    private static void fail(String format, Object... args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    /** The opcode must be encoded in the given format. */
    public static void checkFormat(InstructionSet opcode, FormatKind format) {
        if (opcode.format != format) {
            fail("Invalid opcode %s for %s", opcode.mnemonic, format.name());
        }
    }

    public static void requireCompatible(InstructionSet opcode, FormatKind format) {
        checkFormat(opcode, format);
    }

    /** A register in a 4-bit field: 0 to 15. */
    public static void checkNibbleRegister(int register) {
        if ((register & 0xFFFFFFF0) != 0) {
            fail("Invalid register: v%d. Must be between v0 and v15, inclusive.", register);
        }
    }

    public static void checkNibble(int register) {
        checkNibbleRegister(register);
    }

    /** A register in an 8-bit field: 0 to 255. */
    public static void checkByteRegister(int register) {
        if ((register & 0xFFFFFF00) != 0) {
            fail("Invalid register: v%d. Must be between v0 and v255, inclusive.", register);
        }
    }

    public static void validateRegister(int register) {
        checkByteRegister(register);
    }

    public static void checkValue(int register) {
        checkByteRegister(register);
    }

    /** A register in a 16-bit field: 0 to 65535. */
    public static void checkShortRegister(int register) {
        if ((register & 0xFFFF0000) != 0) {
            fail("Invalid register: v%d. Must be between v0 and v65535, inclusive.", register);
        }
    }

    /** Any register a Dalvik method can name: 0 to 65535. */
    public static void checkRegister(int register) {
        checkShortRegister(register);
    }

    /** The first register of a range: 0 to 65535. */
    public static void checkStartRegister(int register) {
        checkShortRegister(register);
    }

    /** A signed 16-bit literal. */
    public static void checkLiteral(int literal) {
        if (literal < -32768 || literal > 32767) {
            fail("Invalid literal value: %d. Must be between -32768 and 32767, inclusive.", literal);
        }
    }

    /** The register count of a 35c, 35ms, 35mi or 45cc instruction: 0 to 5. */
    public static void checkCount(int count) {
        if (count < 0 || count > 5) {
            fail("Invalid register count: %d. Must be between 0 and 5, inclusive.", count);
        }
    }

    /** The register count of a range instruction: 0 to 255. */
    public static void checkRegisterCount(int count) {
        if ((count & 0xFFFFFF00) != 0) {
            fail("Invalid register count: %d. Must be between 0 and 255, inclusive.", count);
        }
    }
}
