/*
 * Mutable holder of five doubles and one BiquadCoefficients reference, with no methods.
 */
package unnamed;

public final class TouchSample {
    public double x;
    public double y;
    public double dx;
    public double dy;
    public double pressure;
    public BiquadCoefficients pointer;
}
