/*
 * Holds two Parser values. equals is not overridden, so equality is by identity.
 */
package unnamed;

public final class FunctionPair {

    public final Parser first;
    public final Parser second;

    public FunctionPair(Parser first, Parser second) {
        super();
        this.first = first;
        this.second = second;
    }
}
