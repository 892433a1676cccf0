/*
 * Declares one measure call that takes a scope, a measurable and a long, and returns a
 * MetricsSource.
 */
package unnamed;

public interface Measurable2 extends DensityConverter {
   MetricsSource measure(MeasureScope constraints, Measurable measurable, long constraints2);
}
