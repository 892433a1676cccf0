package unnamed;

/** The indication modifier: shows the presses of an interaction source with an indication. */
public final class Indications {
    private Indications() {
    }

    /** The indication element for source and indication (an IndicationNodeFactory); none for other indications. */
    public static Modifier indication(Object source, Object indication) {
        if (!(indication instanceof IndicationNodeFactory)) {
            return EmptyModifier.INSTANCE;
        }
        EventChannel channel = source instanceof InteractionSource ? ((InteractionSource) source).channel : (EventChannel) source;
        return new IndicationElement(channel, (IndicationNodeFactory) indication);
    }
}
