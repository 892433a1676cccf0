package unnamed;

/**
 * Semantics of a quick-action row: kind picks the row (0 copy text, 1 copy link, 2 settings, 3
 * download, 4 translate); the row is announced as a button and marked disabled when not enabled.
 */
public final class EnabledParser implements Parser {
    public final int kind;
    public final boolean enabled;

    public EnabledParser(int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object receiver) {
        if (receiver instanceof ResultCallback properties) {
            properties.onResult(new AccessibilityKey("Role"), "Button");
            if (!enabled) {
                properties.onResult(PropertySetters.DISABLED, Unit.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }
}
