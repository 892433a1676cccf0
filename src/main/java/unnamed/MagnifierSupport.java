package unnamed;

/** The semantics key under which a magnifier publishes its position in the root (an Offset supplier). */
public final class MagnifierSupport {
    public static final AccessibilityKey positionKey = new AccessibilityKey("MagnifierPositionInRoot");

    private MagnifierSupport() {
    }
}
