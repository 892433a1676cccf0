package kotlinx.coroutines.flow;

/** X's state flow factory: c(initial) makes the state flow that profile_defaults and reply_sort start. */
public class b0 {
    public static x2 c(Object initial) { return new x2(initial); }
}
