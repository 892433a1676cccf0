/*
 * Immutable state whose active flag is fixed at construction and which never has an anchor;
 * toString gives Empty{Active} or Empty{New}.
 */
package unnamed;

public final class EmptyState implements ActiveState {
    public final boolean active;

    public EmptyState(boolean value) {
        this.active = value;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public Anchor getAnchor() {
        return null;
    }

    @Override
    public String toString() {
        String status = this.active ? "Active" : "New";
        return "Empty{" + status + '}';
    }
}
