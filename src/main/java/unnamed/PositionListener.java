/*
 * Callback that receives a PositionTarget together with an int count.
 */
package unnamed;

public interface PositionListener {
    void onPosition(PositionTarget target, int count);
}
