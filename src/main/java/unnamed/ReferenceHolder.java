package unnamed;

/**
 * An instruction read in place that carries a pool reference: its kind, a tag and the resolved
 * item.
 */
public interface ReferenceHolder extends Observer {
    int referenceType();

    Result resolve();

    int tag();

    @Override
    default Result getReference() {
        return resolve();
    }
}
