package unnamed;

/** The hover-exit interaction: ends the hover wrapped. */
public final class xn0 implements Provider2 {
    public final wn0 wrapped;

    public xn0(wn0 wrapped) {
        this.wrapped = wrapped;
    }
}
