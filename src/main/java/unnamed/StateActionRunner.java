/*
 * A zero-argument action over a ScreenStateHolder. Kind 0 returns the lifecycle state's current
 * value. Any other kind sets status to INITIAL, empties both lists and returns Unit.
 */
package unnamed;

public final class StateActionRunner implements Action {
   public final int kind;
   public final ScreenStateHolder state;

   public StateActionRunner(ScreenStateHolder state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   // Kind 0 reads the current value; any other kind resets the state.
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return this.state.lifecycleState.getValue();
         default: {
            this.state.status.setValue(ScreenStatus.INITIAL);
            MutableState primary = this.state.primaryList;
            // One shared EmptyList instance is stored in both lists.
            EmptyList empty = EmptyList.INSTANCE;
            primary.setValue(empty);
            this.state.secondaryList.setValue(empty);
            return Unit.INSTANCE;
         }
      }
   }
}
