package kotlinx.coroutines.flow;

/** X's state flow (kotlinx.coroutines.flow.x2): holds the value it was made from. */
public class x2 {
    public final Object value;

    public x2(Object value) { this.value = value; }
    public Object getValue() { return value; }
}
