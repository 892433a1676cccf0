package unnamed;

/**
 * A reference to a value: read on demand from source, or (made without a source) a plain mutable
 * holder whose element a closure fills in later (the build's copy of Kotlin's Ref.ObjectRef).
 */
public final class ValueRef {
    public final Action source;
    public Object element;

    public ValueRef(Action source) {
        this.source = source;
    }

    public ValueRef() {
        this.source = null;
    }
}
