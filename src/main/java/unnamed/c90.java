package unnamed;

/** The drag-start interaction. */
public final class c90 implements Provider2 {
}
