package unnamed;

/** The body of a disposable effect: run with the effect scope, it returns what undoes it. */
public interface LocalValueReader {
    Object readLocal(Object scope);
}
