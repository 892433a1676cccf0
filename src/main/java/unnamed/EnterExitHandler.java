package unnamed;

/** The semantics of a radio button without a click: selected or not, and disabled when not enabled. */
public final class EnterExitHandler implements Parser {
    public final int kind;
    public final boolean selected;
    public final boolean enabled;

    public EnterExitHandler(int kind, boolean selected, boolean enabled) {
        this.kind = kind;
        this.selected = selected;
        this.enabled = enabled;
    }

    @Override
    public Object parse(Object receiver) {
        ResultCallback properties = (ResultCallback) receiver;
        properties.onResult(new AccessibilityKey("Selected"), selected);
        if (!enabled) {
            properties.onResult(SemanticsProps.STATE, Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
