package unnamed;

/** A draw block: kind 0 runs target, a draw lambda, on the draw scope it is given. */
public final class DrawBlock implements Parser {
    public final Object target;
    public final int kind;

    public DrawBlock(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        Object t = this.target;
        if (t instanceof DrawPathAnimation) {
            return ((DrawPathAnimation) t).invoke(scope);
        }
        if (t instanceof Parser) {
            return ((Parser) t).invoke(scope);
        }
        return Unit.INSTANCE;
    }
}
