/*
 * Tracks current and target values in separate holders, both starting at the initial value, plus a
 * dismissed flag that starts false.
 */
package unnamed;

public final class SettleTracker {
   public SettleTracker(Object initial) {
      this.current = ApiHelpers.newValueHolder(initial);
      this.target = ApiHelpers.newValueHolder(initial);
   }

   public final boolean isSettled() {
      boolean settled;
      // Settled needs both equal values by ObjectUtils.areEqual and the dismissed flag false; a
      // dismissed tracker is never settled.
      if (ObjectUtils.areEqual(this.current.getValue(), this.target.getValue()) && !(Boolean)this.isDismissed.getValue()) {
         settled = true;
      } else {
         settled = false;
      }

      return settled;
   }

   public final ParcelableMutableState current;
   public final ParcelableMutableState target;
   public final ParcelableMutableState isDismissed = ApiHelpers.newValueHolder(Boolean.FALSE);
}
