package unnamed;

/**
 * Combines SettingsHolder2 and rv1 without adding any members.
 */
public interface ExceptionHandlerSpec extends SettingsHolder2, SettingsHolder2.LiteralReference {
}
