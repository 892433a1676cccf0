/*
 * Holds a Format20bc instruction: a verification error code and a reference. The code must be 1
 * through 9. The reference is stored with ReferenceUtils.immutableOf, using the reference kind of
 * the opcodes. The reported reference type is worked out again from the stored reference on every
 * call.
 */
package unnamed;

public final class VerificationErrorInstruction extends AbstractSpec implements VerificationErrorSpec {

  public final int value;
  public final MarkerInterface reference;

  public VerificationErrorInstruction(InstructionSet opcodes, int value, Result reference) {
    super(opcodes);
    int marker = StaticValues.marker;
    // Exclusive at both ends, so 1 and 9 pass while 0 and 10 fail. Negative values also fail.
    if (value <= 0 || value >= 10) {
      Logger.failFormat("Invalid verification error value: %d. Must be between 1 and 9, inclusive",
          new Object[]{value});
      throw null;
    }
    this.value = value;
    // Uses the opcodes argument's reference kind, not a kind derived from the reference itself.
    this.reference = ReferenceUtils.immutableOf(opcodes.referenceType, reference);
  }

  @Override
  public final FormatKind getFormat() {
    return FormatKind.Format20bc;
  }

  @Override
  public final Result getReference() {
    return this.reference;
  }

  @Override
  public final int getVerificationError() {
    return this.value;
  }

  @Override
  public final int getReferenceType() {
    return ReferenceTypes.typeOf(this.reference);
  }
}
