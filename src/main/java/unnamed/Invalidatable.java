/*
 * A Scope that can also be told to invalidate itself.
 */
package unnamed;

public interface Invalidatable extends Scope {
    void invalidate();
}
