/*
 * An abstract step applied to a target, with an optional configuration hook that does nothing by
 * default.
 */
package unnamed;

public abstract class Operation {
   public static final ResetStateStep DEFAULT = new ResetStateStep();

   public void onConfigure(Http2Connection env, ValueSlots slots) {
   }

   public abstract void apply(Target target);
}
