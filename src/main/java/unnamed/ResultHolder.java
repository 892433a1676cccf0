package unnamed;

/** Holds the result of an operation once it has one (null before). */
public final class ResultHolder {
    public Object value;
}
