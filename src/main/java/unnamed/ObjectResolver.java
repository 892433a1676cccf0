/*
 * Extends DensityConverter with one method that resolves an object from a continuation.
 */
package unnamed;

public interface ObjectResolver
        extends DensityConverter {
    Object resolve(BaseContinuation cont);
}
