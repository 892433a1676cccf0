/*
 * Holds a Format4rcc instruction: a run of registers, given by a start register and a count, and
 * two references. The start and the count are each passed to their RegisterChecks method before
 * being stored. Both references are stored as ReferenceUtils.immutableCopyOf copies. The two
 * reference kinds are not stored and are read from the inherited opcode on every call.
 */
package unnamed;

public final class RangeInstruction extends AbstractSpec implements RegisterRangeSpec {

  public final int startRegister;
  public final int registerCount;
  public final MarkerInterface reference;
  public final MarkerInterface secondReference;

  public RangeInstruction(
      InstructionSet opcodes,
      int startRegister,
      int registerCount,
      Result reference,
      Result secondReference) {

    super(opcodes);

    RegisterChecks.checkStartRegister(startRegister);
    this.startRegister = startRegister;

    RegisterChecks.checkRegisterCount(registerCount);
    this.registerCount = registerCount;

    // Both references are copied in the same way, so the two getters return matching
    // representations.
    this.reference = ReferenceUtils.immutableCopyOf(reference);
    this.secondReference = ReferenceUtils.immutableCopyOf(secondReference);
  }

  @Override
  public FormatKind getFormat() {
    return FormatKind.Format4rcc;
  }

  @Override
  public int getRegisterCount() {
    return registerCount;
  }

  @Override
  public Result getReference() {
    return reference;
  }

  @Override
  public int getStartRegister() {
    return startRegister;
  }

  @Override
  public int getReferenceType2() {
    // The kinds follow whatever opcode the superclass holds, so they stay consistent with the
    // instruction set passed to the constructor.
    return opcode.referenceType2;
  }

  @Override
  public int getReferenceType() {
    return opcode.referenceType;
  }

  @Override
  public Result getReference2() {
    return secondReference;
  }
}
