/*
 * Performs one of four operations on a TextActionModeCallback, picked by caseIndex: running an
 * Action on the view's handler thread, invalidating the action mode or its content rect when one
 * exists, or flushing the pending action request and returning a DelegatingResult for the owner.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

public final class ActionModeRefresher implements Parser {
  public final TextActionModeCallback owner;

  public final int caseIndex;

  public ActionModeRefresher(TextActionModeCallback owner, int caseIndex) {
    this.caseIndex = caseIndex;
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object o) {
    int caseIndex = this.caseIndex;
    Unit unit = Unit.INSTANCE;
    TextActionModeCallback owner = this.owner;
    switch (caseIndex) {
      case 0: {
        // Runs the action on the view's handler thread
        Action action = (Action) o;
        View view = owner.view;
        Handler handler = view.getHandler();
        // The action runs inline when the caller is already on the handler's looper. With no
        // handler the left side is null, so it matches only a thread that has no looper.
        if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
          action.run();
        } else {
          Handler viewHandler = view.getHandler();
          if (viewHandler != null) {
            viewHandler.post(new CallbackRunner(action, 2));
          }
        }
        return unit;
      }
      case 1: {
        ActionMode actionMode = owner.actionMode;
        if (actionMode != null) {
          actionMode.invalidate();
        }
        return unit;
      }
      case 2: {
        ActionMode actionMode = owner.actionMode;
        if (actionMode != null) {
          actionMode.invalidateContentRect();
        }
        return unit;
      }
      default: {
        LocalKeys interpolator = (LocalKeys) o;
        owner.actionRequest.flush();
        return new DelegatingResult(2, owner);
      }
    }
  }
}
