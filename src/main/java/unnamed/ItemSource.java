package unnamed;

/**
 * Walks the static initial values of a class: getItem gives the next value (null once they run
 * out), getStart and getEnd the reader positions around the values, and reset starts over.
 */
public abstract class ItemSource {
    public abstract int getStart();

    public abstract Ranked getItem();

    public abstract int getEnd();

    public abstract void reset();
}
