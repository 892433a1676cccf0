package unnamed;

/**
 * resolve produces a result that unwrap later takes apart.
 */
public interface Resolver {
	Object resolve(ax caller, Object value);
	Object unwrap(Object result);
}
