package unnamed;

/** An indication: creates, for an interaction source, the session that shows its presses. */
public interface IndicationNodeFactory extends SourceProvider {
    PressSession createSession(EventChannel source);
}
