package unnamed;

/**
 * The placement state of content under an enter/exit transition: while active (the slide runs),
 * the offset the content was last placed at.
 */
public final class AnimationData {
    public boolean active;
    public long currentOffset;

    public boolean isActive() {
        return active;
    }
}
