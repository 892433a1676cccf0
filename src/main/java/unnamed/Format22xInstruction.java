/*
 * An instruction operand holder for the Format22x layout with two registers. Each register goes
 * through a RegisterChecks call, A as a byte register and B as a short register, before it is
 * stored.
 */
package unnamed;

public final class Format22xInstruction extends AbstractSpec implements DispatchScope {
   public final int registerA;
   public final int registerB;

   public Format22xInstruction(InstructionSet instructionSet, int registerA, int registerB) {
      super(instructionSet);
      RegisterChecks.checkByteRegister(registerA);
      this.registerA = registerA;
      RegisterChecks.checkShortRegister(registerB);
      this.registerB = registerB;
   }

   @Override
   public final FormatKind createLayout() {
      return FormatKind.Format22x;
   }

   @Override
   public final int getRegisterB() {
      return this.registerB;
   }

   @Override
   public final int getRegisterA() {
      return this.registerA;
   }
}
