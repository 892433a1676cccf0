/*
 * Adapts a two-argument delegate to the platform Layout.TextInclusionStrategy, returning the
 * delegate's Boolean for each segment and area.
 */
package unnamed;

import android.graphics.RectF;
import android.text.Layout;

public final class TextInclusionAdapter implements Layout.TextInclusionStrategy {
   public final DispatchLambda2 delegate;

   public TextInclusionAdapter(DispatchLambda2 delegate) {
      this.delegate = delegate;
   }

   @Override
   public boolean isSegmentInside(RectF segmentBounds, RectF area) {
      Object inside = this.delegate.invoke(segmentBounds, area);
      // Unboxing throws NullPointerException if the delegate returns null, and ClassCastException
      // if it returns a non-Boolean.
      return (Boolean)inside;
   }
}
