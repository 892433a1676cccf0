/*
 * Runs two parsers in sequence on one value: invoke passes the same value to first, then to
 * second, ignores both results and returns Unit.INSTANCE.
 */
package unnamed;

public final class ChainedFunction implements Parser {
    public final int kind;
    public final Parser first;
    public final Parser second;

    public ChainedFunction(Parser first, Parser second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Parser second = this.second;
        Parser first = this.first;
        // Both kind branches take the same steps, so kind does not change the outcome.
        switch (kind) {
            case 0:
                first.invoke(value);
                second.invoke(value);
                return unit;
            default:
                first.invoke(value);
                second.invoke(value);
                return unit;
        }
    }
}
