package unnamed;

/** The hover-enter interaction. */
public final class wn0 implements Provider2 {
}
