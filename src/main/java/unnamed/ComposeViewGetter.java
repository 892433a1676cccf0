/*
 * Maps an argument to a result chosen by kind, always against one ComposeView. Kind 0 builds a
 * text input session for a coroutine scope, kind 1 runs an action on the view's thread, kind 2
 * moves focus, and every other kind returns one of the view's services. Kinds 1 and 2 return Unit.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ComposeViewGetter implements Transform {
    public final int kind;
    public final ComposeView view;

    public ComposeViewGetter(ComposeView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        final int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ComposeView composeView = this.view;
        // The cast on obj depends on kind: kind 0 expects a CoroutineScope, kind 1 a Provider3 and
        // kind 2 a FocusRequest, while the remaining kinds ignore it.
        switch (i) {
            case 0:
                return new TextInputSession(composeView, composeView.getTextInputService(), (CoroutineScope) obj);
            case 1: {
                Provider3 action = (Provider3) obj;
                Handler currentHandler = composeView.getHandler();
                // Runs the action inline when the caller is already on the looper of the view's
                // handler, and otherwise posts it. When the view has no handler, the action is
                // neither run nor posted.
                if ((currentHandler != null ? currentHandler.getLooper() : null) == Looper.myLooper()) {
                    action.invoke();
                } else {
                    Handler handler = composeView.getHandler();
                    if (handler != null) {
                        handler.post(new ActionRunnable(action, 0));
                    }
                }
                return unit;
            }
            case 2: {
                FocusRequest request = (FocusRequest) obj;
                composeView.getFocusOwner().moveFocus(request.direction, false);
                return unit;
            }
            case 3:
                return composeView.getSavedStateRegistry();
            case 4:
                return composeView.getScrollCaptureInProgress();
            case 5:
                return composeView.getInputModeManager_2();
            case 6:
                return composeView.getTextInputService();
            case 7:
                return composeView.getSoftwareKeyboardController();
            case 8:
                return composeView.getTextToolbar();
            // Any kind other than 0 to 8 returns the pointer icon service.
            default:
                return composeView.getPointerIconService();
        }
    }
}
