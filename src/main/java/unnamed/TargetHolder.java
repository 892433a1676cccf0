package unnamed;

public final class TargetHolder {
    /**
     * A mutable holder. target starts as null and can be reassigned at any time.
     */
    public TargetSource target;
}
