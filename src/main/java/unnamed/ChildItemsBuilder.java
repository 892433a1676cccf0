/*
 * Builds a child list for an owner: a fixed header, the owner's value and a viewport entry,
 * followed by the owner's own children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChildItemsBuilder extends ListValue {

   public final Host owner;

   public ChildItemsBuilder(Host owner) {
      this.owner = owner;
   }

   @Override
   public final List build() {
      // A new list is built on each call, so callers can change it without affecting the owner.
      ArrayList result = new ArrayList();
      result.add(new HeaderItem(this));
      result.add(new FloatValueImpl(this.owner.getHostValue()));
      result.add(new ViewportProvider(this));
      result.addAll(this.owner.getHostChildren());
      return result;
   }
}
