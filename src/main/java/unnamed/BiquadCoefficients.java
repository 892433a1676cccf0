/*
 * Turns a period into spring constants: omega = 2π / period, stiffness = omega², damping =
 * 2·omega. For example, period 1 gives stiffness ≈ 39.48 and damping ≈ 12.57.
 */
package unnamed;

public final class BiquadCoefficients {
    public final double stiffness;
    public final double damping;

    public BiquadCoefficients(float period) {
        // Angular frequency: 2 * PI / period
        double omega = 6.283185307179586 / period;
        this.stiffness = omega * omega;
        this.damping = 2.0 * omega;
    }
}
