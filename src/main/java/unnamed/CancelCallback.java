/*
 * Reacts to a cancellation signal in one of two ways chosen by kind: it cancels a pending request,
 * or it resets a player view model's seek range to the default.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelCallback implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCancel() {

        int kind;
        Object target;
        kind = this.kind;
        target = this.target;
        // Kind 0 expects a PendingRequest target, and any other kind expects a PlayerViewModel; a
        // target of the wrong type throws ClassCastException.
        switch(kind) {
            case 0:
                ((PendingRequest)target).cancel(null);
                return;
            default:
                PlayerViewModel viewModel = (PlayerViewModel) target;
                if (viewModel != null) {
                    TextFieldState state = viewModel.state;
                    if (state != null) {
                        state.setEndOffset(SeekPosition.DEFAULT);
                    }
                    // The state is read and null-checked again before the start offset is reset.
                    TextFieldState state1 = viewModel.state;
                    if (state1 != null) {
                        state1.setStartOffset(SeekPosition.DEFAULT);
                    }
                }
        }
    }
}
