package unnamed;

/** The hover-enter interaction. */
public final class HoverEnterInteraction implements Provider2 {
}
