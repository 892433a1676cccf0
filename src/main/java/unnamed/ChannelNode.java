package unnamed;

/**
 * A node that reports interactions (press, hover, focus) to an event channel; resetState forgets the
 * interaction in progress when the channel changes or the node is detached.
 */
public class ChannelNode extends ModifierNode {
    public EventChannel channel;
    /** The interaction reported and not yet ended, or null. */
    public Object current;

    /** Forgets the interaction in progress. */
    public void resetState() {
        current = null;
    }

    @Override
    public void onDetach() {
        resetState();
        super.onDetach();
    }
}
