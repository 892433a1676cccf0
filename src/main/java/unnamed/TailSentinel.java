/*
 * Modifier node whose enable and disable calls set an enabled flag, and which prints as "<tail>".
 */
package unnamed;

public final class TailSentinel extends ModifierNode {
    public boolean enabled;

    @Override
    public final void enable() {
        this.enabled = true;
    }

    @Override
    public final void disable() {
        this.enabled = false;
    }

    @Override
    public final String toString() {
        return "<tail>";
    }
}
