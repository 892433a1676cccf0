/*
 * Contract for resolving a value against a calling continuation and then unwrapping the resulting
 * object.
 */
package unnamed;

public interface Resolver {
	Object resolve(Continuation caller, Object value);
	Object unwrap(Object result);
}
