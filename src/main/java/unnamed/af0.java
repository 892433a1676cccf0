package unnamed;

/** The unfocus interaction: the focus a ended. */
public final class af0 implements Provider2 {
    public final ze0 a;

    public af0(ze0 a) {
        this.a = a;
    }
}
