package unnamed;

/**
 * Measurement callback with Density conversions, taking the measurable and two constraint forms.
 */
public interface Measurable2 extends Density {
   MetricsSource measure(Constraints constraints, Measurable measurable, long constraints2);
}
