package unnamed;

/**
 * The dispose result of a disposable effect, its work chosen by kind. Kind 2: the text action
 * mode leaves the composition; pending toolbar work is cancelled and the action mode finished.
 */
public final class DelegatingResult implements DisposableResource {
    public final int kind;
    public final Object owner;

    public DelegatingResult(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void dispose() {
        if (this.kind == 2) {
            TextActionModeCallback callback = (TextActionModeCallback) this.owner;
            callback.actionRequest.cancel();
            android.view.ActionMode mode = callback.actionMode;
            callback.actionMode = null;
            if (mode != null) mode.finish();
        }
    }
}
