package unnamed;

/** A snapshot mutation policy: whether a write of second over first counts as no change. */
public interface Policy {
    boolean matches(Object first, Object second);
}
