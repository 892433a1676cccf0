package unnamed;

/** The unfocus interaction: the focus a ended. */
public final class af0 implements Provider2 {
    public final FocusGainedInteraction a;

    public af0(FocusGainedInteraction a) {
        this.a = a;
    }
}
