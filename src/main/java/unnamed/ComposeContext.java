package unnamed;

/**
 * The receiver scope handed to a layout's content lambda (the column/row content scope). It holds
 * no state, so one shared instance serves every layout.
 */
public final class ComposeContext {
    public static final ComposeContext INSTANCE = new ComposeContext();

    private ComposeContext() {
    }

    @Override
    public String toString() {
        return "LayoutScope";
    }
}
