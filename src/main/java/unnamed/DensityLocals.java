package unnamed;

/** The composition local that holds the current density (a DensityConverter). */
public final class DensityLocals {
    public static final StaticValueLocal localDensity = CompositionLocals.DENSITY;

    private DensityLocals() {
    }
}
