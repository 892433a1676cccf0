package kotlinx.coroutines.flow;

/** X's flow type (kotlinx.coroutines.flow.d), the state the post options sheet takes. */
public interface d {
}
