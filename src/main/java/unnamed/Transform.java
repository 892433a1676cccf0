package unnamed;

/**
 * A function of one argument that maps a value to another (used to render list elements); the
 * same function type as {@link ConfigSource}.
 */
public interface Transform extends ConfigSource {
}
