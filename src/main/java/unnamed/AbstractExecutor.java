/*
 * Abstract base type that is a ContextElement and declares no members.
 */
package unnamed;

public abstract class AbstractExecutor implements ContextElement {
}
