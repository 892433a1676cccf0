package unnamed;

/**
 * An instruction read in place with an 8-bit register and a 16-bit pool index (format 21c): its
 * reference kind, register and reference.
 */
public interface TokenMarker {
    int getKind();

    int getLength();

    Result getResult();
}
