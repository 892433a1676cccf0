/*
 * A scoped node whose nextValue returns the scope entry one past its own index without moving.
 */
package unnamed;

public final class RedactableCursor extends AbstractScopedNode implements RedactableSettings {
    public RedactableCursor(ListSourceState sourceState, InstructionSet instructions, int position) {
        super(sourceState, instructions, position);
    }

    @Override
    public final int nextValue() {
        return scope.entries.valueAt(this.index + 1);
    }
}
