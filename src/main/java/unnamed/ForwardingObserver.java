/*
 * Passes each ResultCallback given to bindProperties straight to the wrapped action.
 */
package unnamed;

public final class ForwardingObserver extends ModifierNode implements ContentActions {
   public final ConfigSource action;

   public ForwardingObserver(ConfigSource action) {
      this.action = action;
   }

   @Override
   public final void bindProperties(ResultCallback result) {
      this.action.invoke(result);
   }
}
