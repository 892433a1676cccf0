package unnamed;

/** A registered autofill client: its owner view, its listener, and the filter of what it reports. */
public final class AutofillEntry {
    public final ComposeView view;
    public final AutofillListener listener;
    public final TextInputServiceRef.InputMethods filter;

    public AutofillEntry(ComposeView view, AutofillListener listener, TextInputServiceRef.InputMethods filter) {
        this.view = view;
        this.listener = listener;
        this.filter = filter;
    }
}
