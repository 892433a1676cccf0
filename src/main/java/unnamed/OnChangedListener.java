/*
 * Callback that receives a single boolean change flag.
 */
package unnamed;

abstract public interface OnChangedListener {
 void onChanged(boolean isChanged);
}
