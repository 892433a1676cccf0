package unnamed;

/** A colour transfer function of one component (an OETF or an EOTF). */
public interface TransferFunction {
    double evaluate(double x);
}
