/*
 * Appends a pointer input element carrying a key and a handler to a modifier chain, and holds one
 * shared empty event batch.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public abstract class PointerInputKt {
   public static final PointerEventBatch defaultModifier = new PointerEventBatch(EmptyList.INSTANCE, null);

   public static final Modifier pointerInput(Modifier modifier, Object key, PointerInputEventHandler handler) {
      return modifier.then(new PointerInputElement(key, null, handler, 6));
   }
}
