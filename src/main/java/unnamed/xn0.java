package unnamed;

/** The hover-exit interaction: ends the hover wrapped. */
public final class xn0 implements Provider2 {
    public final HoverEnterInteraction wrapped;

    public xn0(HoverEnterInteraction wrapped) {
        this.wrapped = wrapped;
    }
}
