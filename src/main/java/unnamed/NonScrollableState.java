/*
 * An OwnedState that always reports itself as not skippable and returns the owner it was built
 * with.
 */
package unnamed;

public final class NonScrollableState implements OwnedState {
    public final StateOwner owner;

    public NonScrollableState(StateOwner owner) {
        this.owner = owner;
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public StateOwner getOwner() {
        return this.owner;
    }
}
