package unnamed;

/**
 * Makes the initial value of a remembered state when nothing was saved (kind 14: a list scrolled
 * to its first item).
 */
public final class InitialStateLambda implements Callback0 {
    public final int kind;

    public InitialStateLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new ListState(0, 0);
    }
}
