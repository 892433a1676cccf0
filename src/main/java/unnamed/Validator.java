package unnamed;

/** The automation engine's event validation; the checks themselves run in AutomationEngine.isEligible. */
public final class Validator {
}
