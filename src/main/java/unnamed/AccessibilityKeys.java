package unnamed;

/** Semantics keys read by accessibility. */
public final class AccessibilityKeys {
    public static final AccessibilityKey CONSIDER_INPUT_MODIFIERS = new AccessibilityKey("ConsiderInputModifiers");

    private AccessibilityKeys() {
    }
}
