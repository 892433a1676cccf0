package unnamed;

/** The focus interaction: a node gained focus. */
public final class ze0 implements Provider2 {
}
