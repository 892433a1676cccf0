package unnamed;

/**
 * Combines CodeInstruction and rv1 without adding any members.
 */
public interface ExceptionHandlerSpec extends CodeInstruction, CodeInstruction.LiteralReference {
}
