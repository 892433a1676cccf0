package unnamed;

import java.util.function.DoubleUnaryOperator;

/**
 * Adapts a transfer function to the DoubleUnaryOperator that android.graphics.ColorSpace.Rgb takes;
 * kind tells which one it is (0 the OETF, 1 the EOTF).
 */
public final class TransferOperator implements DoubleUnaryOperator {
    public final TransferFunction function;
    public final int kind;

    public TransferOperator(TransferFunction function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public double applyAsDouble(double x) {
        return function.evaluate(x);
    }
}
