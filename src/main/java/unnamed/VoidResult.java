package unnamed;

/** The no-value result that actions return: the same object as {@link Unit#INSTANCE}. */
public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private VoidResult() {
    }
}
