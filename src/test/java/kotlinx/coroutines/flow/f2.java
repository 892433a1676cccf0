package kotlinx.coroutines.flow;

/** X's state flow: d() its current value (the shown timeline's content). */
public class f2 {
    public Object d() { return null; }
}
