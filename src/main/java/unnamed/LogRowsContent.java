package unnamed;

import android.app.Activity;

/**
 * The rows of the XAi log list (a lazy list's content): one item holding the log panel (see
 * {@link LogViewerContent}) over the page's states: the debug switch, the query, the entries and
 * the read state.
 */
public final class LogRowsContent implements Parser {
    public final LogViewerContent panel;

    public LogRowsContent(MutableState debugEnabled, MutableState queryText, Activity activity, MutableState logSource,
            MutableState listController, MutableState selectedFilter, MutableState sortOrder, MutableState entries,
            MutableState errorMessage, MutableState loadingFlag, MutableState missedCount, MutableState readError) {
        this.panel = new LogViewerContent(debugEnabled, queryText, activity, logSource, (ParcelableMutableIntState) listController,
                selectedFilter, sortOrder, entries, errorMessage, loadingFlag, missedCount, readError, 1);
    }

    @Override
    public Object invoke(Object scope) {
        ComposableLambda3 item = (itemScope, composer, changed) -> this.panel.invoke(ComposeContext.INSTANCE, composer, changed);
        ((LazyListConfig.Items) scope).item("logs.panel", item);
        return Unit.INSTANCE;
    }
}
