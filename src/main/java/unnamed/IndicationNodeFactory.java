package unnamed;

/** An indication: creates, for an interaction source, the session that shows its presses. */
public interface IndicationNodeFactory {
    PressSession createSession(EventChannel source);
}
