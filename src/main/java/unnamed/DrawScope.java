package unnamed;

/** A draw scope handed to a fill node; it carries the kind of drawing it records. */
public class DrawScope {
    /** The kind of drawing this scope records. */
    public Object kind;
}
