/*
 * Combines two long values under a layout direction into one long.
 */
package unnamed;

public interface LongBlender {
   long apply(long mode, long node, LayoutDirection direction);
}
