package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by LocatedToken.
 */
public interface TokenMarker {
    int getKind();

    int getLength();

    Result getResult();
}
