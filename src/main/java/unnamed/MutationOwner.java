package unnamed;

/**
 * Identifies one builder session of a persistent collection: nodes made in a session belong to
 * its owner; a new owner starts when a snapshot has been taken.
 */
public final class MutationOwner {
    public final int kind;

    public MutationOwner(int kind) {
        this.kind = kind;
    }
}
