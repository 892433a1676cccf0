package androidx.compose.runtime;

/** X's state factory (androidx.compose.runtime.i): q(value) a new mutable state. */
public final class i {
    public static z1 q(Object value) { return unnamed.PostGestureJobTest.state(value); }
}
