/*
 * Action whose invoke calls the listener's onFinish when kind is 0 and onCancel for any other
 * kind, then returns Unit.
 */
package unnamed;

public final class ActionCallback implements Action {
   public final int kind;
   public final DragGestureListener callback;

   public ActionCallback(DragGestureListener callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      DragGestureListener callback = this.callback;
      switch (this.kind) {
         case 0:
            callback.onFinish();
            break;
         default:
            callback.onCancel();
      }

      return unit;
   }
}
