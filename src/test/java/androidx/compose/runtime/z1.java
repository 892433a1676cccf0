package androidx.compose.runtime;

/** X's mutable state (androidx.compose.runtime.z1): X recomposes what read it once it is set to another value. */
public abstract class z1 {
    public abstract Object getValue();
    public abstract void setValue(Object value);
}
