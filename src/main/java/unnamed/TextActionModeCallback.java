/*
 * Action-mode callback for a view that serialises action work through one Lock: withMutex wraps an
 * ActionModeTask in a ScopeJob holding the mutex and runs it in the given scope.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;

public final class TextActionModeCallback implements ActionModeListener {
    public final View view;
    public final Parser onRectChanged;
    public final Action onCancel;
    public final Lock mutex;
    public ActionMode actionMode;
    public SelectionActionModeCallback toolbarCallback;
    public Runnable pendingUpdate;
    /**
     * The three ActionModeRefresher instances, kinds 0, 1 and 2, all point back to this callback;
     * only kind 0 is wrapped in a Debouncer.
     */
    public final Debouncer actionRequest;
    public final ActionModeRefresher onActionClicked;
    public final ActionModeRefresher onDismissRequest;

    public TextActionModeCallback(View view, Parser onRectChanged, Action onCancel) {
        this.view = view;
        this.onRectChanged = onRectChanged;
        this.onCancel = onCancel;
        this.mutex = new Lock();
        this.actionRequest = new Debouncer(new ActionModeRefresher(this, 0));
        this.onActionClicked = new ActionModeRefresher(this, 1);
        this.onDismissRequest = new ActionModeRefresher(this, 2);
    }

    @Override
    public final Object withMutex(ActionSource action, TaggedNode scope) {
        ActionModeTask callback = new ActionModeTask(this, action, null, 0);
        Object blockResult = MiniMaxSpeechUtils.runInScope(new ScopeJob(this.mutex, callback, null, 1), scope);
        // The suspended marker is passed through so the caller suspends too; any other result
        // becomes Unit.
        if (blockResult == CoroutineMarker.COROUTINE_SUSPENDED) {
            return blockResult;
        }
        return Unit.INSTANCE;
    }
}
