package unnamed;

/**
 * The coefficients of a parametric transfer function, as in ICC profiles: for x >= d the value is
 * (a*x + b)^gamma + e, below it c*x + f.
 */
public final class TransferParams {
    public final double gamma;
    public final double coefA;
    public final double coefB;
    public final double coefC;
    public final double coefD;
    public final double coefE;
    public final double coefF;

    public TransferParams(double gamma, double coefA, double coefB, double coefC, double coefD, double coefE, double coefF) {
        this.gamma = gamma;
        this.coefA = coefA;
        this.coefB = coefB;
        this.coefC = coefC;
        this.coefD = coefD;
        this.coefE = coefE;
        this.coefF = coefF;
    }

    /** Decodes x (the EOTF). */
    public double decode(double x) {
        return x >= coefD ? Math.pow(coefA * x + coefB, gamma) + coefE : coefC * x + coefF;
    }
}
