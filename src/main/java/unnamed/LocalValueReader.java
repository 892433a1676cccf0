package unnamed;

/**
 * The body of a disposable effect: run with the effect scope, it returns what undoes it. It is a
 * one-argument function ({@link Parser}); readLocal is invoke under the name ResourceHolder uses.
 */
public interface LocalValueReader extends Parser {
    default Object readLocal(Object scope) {
        return invoke(scope);
    }
}
