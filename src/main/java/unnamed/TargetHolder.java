package unnamed;

public final class TargetHolder {
    /**
     * A mutable holder. target starts as null and can be reassigned at any time.
     */
    public TargetSource target;
    /** The platform object this holder wraps (for an insets animation, its WindowInsetsAnimation). */
    public Impl impl;

    /** Holds the wrapped platform object. */
    public static final class Impl {
        public Object wrapped;

        public Impl(Object wrapped) {
            this.wrapped = wrapped;
        }
    }
}
