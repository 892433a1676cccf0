package unnamed;

/** The release interaction: the press a ended with a tap. */
public final class ms1 implements Provider2 {
    public final NoOpProvider a;

    public ms1(NoOpProvider a) {
        this.a = a;
    }
}
