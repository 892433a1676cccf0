package unnamed;

/** The release interaction: the press a ended with a tap. */
public final class PressReleaseInteraction implements Provider2 {
    public final NoOpProvider a;

    public PressReleaseInteraction(NoOpProvider a) {
        this.a = a;
    }
}
