/*
 * One-argument function over an RgbColorSpace2, chosen by mode. The input must be a Number, or a
 * ClassCastException is thrown.
 */
package unnamed;

public final class ConverterLambda extends LambdaBase implements Parser {
    public final RgbColorSpace2 layer;
    public final int mode;


    public ConverterLambda(RgbColorSpace2 colorSpace, int i) {
        super(1);
        this.mode = i;
        this.layer = colorSpace;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.mode;
        RgbColorSpace2 colorSpace = this.layer;

        // Mode 0 clamps the input to [min, max] before encoding. Any other mode decodes first and
        // clamps the output. With min 0 and max 1, an input of 1.5 in mode 0 is evaluated as
        // encode(1.0).
        switch (i) {
            case 0:
                return colorSpace.encodeFunction.evaluate(Ranges.clamp(((Number) obj).doubleValue(), colorSpace.min, colorSpace.max));
            default:
                return Ranges.clamp(colorSpace.decodeFunction.evaluate(((Number) obj).doubleValue()), colorSpace.min, colorSpace.max);
        }
    }
}
