package unnamed;

/**
 * A function of no arguments that returns a value (the build's zero-argument function type); the
 * same function type as {@link Provider3}, whose members it has.
 */
public interface Action extends Provider3 {
}
