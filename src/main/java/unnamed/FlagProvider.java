/*
 * Makes any VectorizedSpec built on this interface finite by default: isInfinite returns false
 * unless an implementer overrides it.
 */
package unnamed;

public interface FlagProvider extends VectorizedSpec {
    @Override
    default boolean isInfinite() {
        return false;
    }
}
