/*
 * Holds one Format35ms instruction: an opcode, an index and up to five registers D to H, of which
 * the first registerCount are in use.
 */
package unnamed;

public final class Format35msInstruction extends OwnedNode implements RegisterListInstruction {
    /**
     * Checked by RegisterChecks.checkCount before any register is read, and it decides which of D
     * to H are checked and which are zeroed.
     */
    public final int registerCount;

    public final int registerD;

    public final int registerE;

    public final int registerF;

    public final int registerG;

    public final int registerH;

    /**
     * Stored as given; the constructor does not check it.
     */
    public final int index;

    @Override
    public final FormatKind getFormat() {
        return FormatKind.Format35ms;
    }

    @Override
    public final int getRegisterCount() {
        return registerCount;
    }

    @Override
    public final int getRegisterD() {
        return registerD;
    }

    @Override
    public final int getRegisterE() {
        return registerE;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    @Override
    public final int getRegisterH() {
        return registerH;
    }

    @Override
    public final int getRegisterG() {
        return registerG;
    }

    @Override
    public final int getRegisterF() {
        return registerF;
    }

    public Format35msInstruction(InstructionSet opcode, int registerCount, int registerD, int registerE, int registerF, int registerG, int registerH, int index) {
        super(opcode);
        RegisterChecks.checkCount(registerCount);
        this.registerCount = registerCount;
        // Each register slot at or beyond registerCount is stored as 0 whatever the caller passed,
        // and only used slots go through checkRegister. With registerCount 2, D and E are checked
        // and F, G and H become 0.
        if (registerCount > 0) {
            RegisterChecks.checkRegister(registerD);
        } else {
            registerD = 0;
        }
        this.registerD = registerD;
        if (registerCount > 1) {
            RegisterChecks.checkRegister(registerE);
        } else {
            registerE = 0;
        }
        this.registerE = registerE;
        if (registerCount > 2) {
            RegisterChecks.checkRegister(registerF);
        } else {
            registerF = 0;
        }
        this.registerF = registerF;
        if (registerCount > 3) {
            RegisterChecks.checkRegister(registerG);
        } else {
            registerG = 0;
        }
        this.registerG = registerG;
        if (registerCount > 4) {
            RegisterChecks.checkRegister(registerH);
        } else {
            registerH = 0;
        }
        this.registerH = registerH;
        this.index = index;
    }
}
