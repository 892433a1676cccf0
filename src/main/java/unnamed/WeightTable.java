package unnamed;

/**
 * The weights of a variable font's axes set on a text style: parallel arrays of keys (the axes),
 * weights and states (0 unchanged, 1 changed, 2 to be dropped, 3 new), of which the first size
 * entries are used. The arrays grow together so their indices stay aligned.
 */
public final class WeightTable {
    public Object keys = new FloatHalfOp[8];
    public Object weights = new float[8];
    public Object states = new byte[8];
    public int size;
}
