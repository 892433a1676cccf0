package unnamed;

/**
 * The last move of a coordinator told to a placement listener: e is true until a move was
 * recorded, f and g are the packed positions it moved from and to.
 */
public final class PlacementRecord {
    public boolean e = true;
    public long f;
    public long g;
}
