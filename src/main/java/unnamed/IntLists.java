package unnamed;

/** The shared empty {@link IntList}, for callers that need a list with nothing in it. */
public final class IntLists {
    private IntLists() {
    }

    public static final IntList EMPTY = new IntList(0);
}
