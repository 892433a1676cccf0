package unnamed;

/** Whether a popup's window may be captured: as its parent, always secure, or never. */
public enum SecurePolicy {
    Inherit,
    SecureOn,
    SecureOff
}
