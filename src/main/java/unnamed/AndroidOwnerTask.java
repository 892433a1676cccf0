/*
 * Runnable that performs one of three actions on a ComposeView, picked by kind. Kind 0 drains the
 * view's out-of-frame task queue, kind 1 resends a pending hover-exit event, and any other value
 * updates the view's root.
 */
package unnamed;

import android.os.Trace;
import android.view.MotionEvent;

public final class AndroidOwnerTask implements Runnable {
    // selects which action run() performs
    public final int kind;

    public final ComposeView view;

    public AndroidOwnerTask(ComposeView androidOwnerView, int i) {
        this.kind = i;
        this.view = androidOwnerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        ComposeView androidOwnerView = this.view;
        switch (i) {
            case 0:
                TaskDeque taskDeque = androidOwnerView.outOfFrameTasks;
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    // Tasks are taken from the end with removeLast until the deque is empty, so a
                    // task queued while draining also runs in this pass. The finally block closes
                    // the trace section even if a task throws.
                    while (!taskDeque.isEmpty()) {
                        ((Provider3) taskDeque.removeLast()).invoke();
                    }
                    return;
                } finally {
                    Trace.endSection();
                }
            case 1:
                // The pending flag is cleared before the check, whichever branch follows.
                androidOwnerView.hoverExitPending = false;
                MotionEvent motionEvent = androidOwnerView.previousMotionEvent;
                // getClass() acts as a null check and throws NullPointerException if no previous
                // event was stored.
                motionEvent.getClass();
                // The stored event is resent only if it is still a hover exit; any other action is
                // just logged as an error.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_HOVER_EXIT) {
                    androidOwnerView.sendMotionEvent(motionEvent);
                    return;
                } else {
                    Logger.error("The ACTION_HOVER_EXIT event was not cleared.");
                    return;
                }
            default:
                ComposeView.updateRoot(androidOwnerView.getRoot());
                return;
        }
    }
}
