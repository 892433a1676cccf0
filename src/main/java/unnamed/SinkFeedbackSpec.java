package unnamed;

/**
 * The MIUI press feedback: pressed content sinks under a translucent shade; the spring gives how
 * the press animates in and out.
 */
public final class SinkFeedbackSpec implements IndicationNodeFactory {
    public static final long SHADE = ColorValue.fromArgb(0x14000000);
    public final SpringParams spring;

    public SinkFeedbackSpec(SpringParams spring) {
        this.spring = spring;
    }

    @Override
    public PressSession createSession(EventChannel source) {
        return new PressSession(source, SHADE);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SinkFeedbackSpec && ((SinkFeedbackSpec) other).spring.equals(spring);
    }

    @Override
    public int hashCode() {
        return spring.hashCode();
    }
}
