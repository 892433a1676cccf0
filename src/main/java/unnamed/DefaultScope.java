/*
 * An empty implementation of ScopeBase that adds no members of its own.
 */
package unnamed;

public final class DefaultScope implements ScopeBase {
}
