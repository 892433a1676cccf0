package unnamed;

/**
 * An instruction read in place with an 8-bit register and a 16-bit pool index (format 21c): its
 * reference kind, register and reference.
 */
public interface TokenMarker extends Observer {
    int getKind();

    int getLength();

    Result getResult();

    @Override
    default Result getReference() {
        return getResult();
    }
}
