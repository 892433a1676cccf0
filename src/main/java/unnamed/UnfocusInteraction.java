package unnamed;

/** The unfocus interaction: the focus a ended. */
public final class UnfocusInteraction implements Provider2 {
    public final FocusGainedInteraction a;

    public UnfocusInteraction(FocusGainedInteraction a) {
        this.a = a;
    }
}
