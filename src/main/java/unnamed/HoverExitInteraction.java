package unnamed;

/** The hover-exit interaction: ends the hover wrapped. */
public final class HoverExitInteraction implements Provider2 {
    public final HoverEnterInteraction wrapped;

    public HoverExitInteraction(HoverEnterInteraction wrapped) {
        this.wrapped = wrapped;
    }
}
